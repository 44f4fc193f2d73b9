/*
 * Clears PageList's loading flag and hides its loading view; INVISIBLE keeps the view's space in
 * the layout.
 */
package com.solbeto.gfolder.windows;

import android.view.View;

final class HideLoadingTask implements Runnable{
	final PageList pageList;
	
	HideLoadingTask(PageList paramPageList){
		pageList=paramPageList;
	}
	
	public final void run(){
		pageList.loading=false;
		pageList.loadingView.setVisibility(View.INVISIBLE);
	}

}
