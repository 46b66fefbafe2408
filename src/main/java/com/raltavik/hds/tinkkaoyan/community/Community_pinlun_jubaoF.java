/*
 * Inflates the pinglun_jubao layout, attaches a click listener to its pinlun_btn_no image, and
 * begins a fragment transaction on the fragment manager, keeping it in a field.
 */
package com.raltavik.hds.tinkkaoyan.community;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.raltavik.hds.tinkkaoyan.R;

public class Community_pinlun_jubaoF extends Fragment{
    FragmentTransaction transaction;
    FragmentManager fragmentManager;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.pinglun_jubao,container,false);
        ImageView img_no= (ImageView) view.findViewById(R.id.pinlun_btn_no);
        // getFragmentManager returns the manager this fragment is attached to; a transaction begun
        // on it changes nothing until committed.
        fragmentManager=getFragmentManager();
        transaction= fragmentManager.beginTransaction();
        img_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        return view;
    }
}
