/*
 * Shows a guide page with register and login links. Tapping either link starts the matching
 * activity and finishes the host activity, so Back does not return to the guide.
 */
package com.raltavik.hds.tinkkaoyan.yindao;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.raltavik.hds.tinkkaoyan.R;
import com.raltavik.hds.tinkkaoyan.Signin.Tink_Signin;
import com.raltavik.hds.tinkkaoyan.TinkLogin.TinkLogin;

public class Fragemnt3 extends Fragment {
    TextView tv_zhuce;
    TextView tv_denglu;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflating with a null parent means the layout params on frag_3's root are not resolved
        // against container.
        View view = inflater.inflate(R.layout.frag_3, null);
        initView(view);
        return view;
    }
    private void initView(View v){
        tv_zhuce = (TextView) v.findViewById(R.id.tv_zhuce);
        tv_denglu = (TextView) v.findViewById(R.id.tv_denglu);
        // One listener serves both links and tells them apart by view id.
        GuideClickListener listener = new GuideClickListener();
        tv_zhuce.setOnClickListener(listener);
        tv_denglu.setOnClickListener(listener);
    }

    class GuideClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // Any other view id falls through the switch without doing anything.
            switch (v.getId()) {
                case R.id.tv_zhuce:
                    Intent intentSignin=new Intent(getContext(),Tink_Signin.class);
                    startActivity(intentSignin);
                    // Finishing the host removes the guide from the back stack, so Back from
                    // sign-in or login leaves the app instead.
                    getActivity().finish();
                    break;
                case R.id.tv_denglu:
                    Intent intentLogin=new Intent(getContext(),TinkLogin.class);
                    startActivity(intentLogin);
                    getActivity().finish();
                    break;
            }
        }
    }

}
