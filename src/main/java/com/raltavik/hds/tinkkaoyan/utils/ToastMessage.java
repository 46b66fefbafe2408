/*
 * Shows a short toast with the given text in any Context.
 */
package com.raltavik.hds.tinkkaoyan.utils;

import android.content.Context;
import android.widget.Toast;

public class ToastMessage{
	public static void ToastMesages(Context context,String str){
		Toast.makeText(context, str,Toast.LENGTH_SHORT).show();
	}
}
