/*
 * Frame layout that keeps the height it is offered and sets its width so the container has the
 * screen's aspect ratio.
 */
package com.yy.only.diy;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.yy.only.utils.ScreenUtils;

public class DiyStageContainer extends FrameLayout {

	public DiyStageContainer(Context context) {
		super(context);
	}
	
	public DiyStageContainer(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public DiyStageContainer(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	
	/**
	 * Both dimensions are forced to EXACTLY. For example, a 1080x1920 screen and an offered height
	 * of 1600 give a ratio of 0.5625 and a width of 900, whatever width was offered.
	 */
	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int screenWidth = ScreenUtils.getScreenWidth();
		int screenHeight = ScreenUtils.getScreenHeight();
		
		int mHeight = MeasureSpec.getSize(heightMeasureSpec);
		double ratio = 1.0 * screenWidth / screenHeight;
		int stageWidth = (int) (ratio * mHeight);
		super.onMeasure(MeasureSpec.makeMeasureSpec(stageWidth, MeasureSpec.EXACTLY),
				MeasureSpec.makeMeasureSpec(mHeight, MeasureSpec.EXACTLY));
	}

}
