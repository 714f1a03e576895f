/*
 * A lock element whose whole content is a full-size SwipeUnlockView, so a long enough swipe
 * reaches FreeLockUnlockListener, which reports an empty password to the element's listener. save
 * and restore map the element view's geometry to and from a FreeLockElementModel, scaled by the
 * stage size, and then defer to the base class for the shared fields. The element has no frame, is
 * hidden when attached to a stage of orientation 0, and is shown for orientations 1 and 2.
 */
package com.yy.only.diy.element.lock;

import android.content.Context;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.yy.only.diy.Stage;
import com.yy.only.diy.ViewModelMapper;
import com.yy.only.diy.model.FreeLockElementModel;
import com.yy.only.diy.model.Model;
import com.yy.only.tokyoghoul6.R;
import com.yy.only.theme.ToastManager;
import com.yy.only.utils.BitmapLoader;
import com.yy.only.utils.BitmapSaveQueue;

import java.util.Set;

public class FreeLockElement extends LockElement {
	private SwipeUnlockView lockView;
	
	public FreeLockElement(Context context) {
		super(context, 35);
		lockView = new SwipeUnlockView(context);
		// The listener holds this element so that an unlock can reach its password listener.
		lockView.setListener(new FreeLockUnlockListener(this));
		lockView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		setContentView(lockView);

		getElementView().disableFrame();
		getElementView().addConfigButton(R.drawable.icon_help, Gravity.RIGHT | Gravity.TOP);
	}

	@Override
	public Model save(BitmapSaveQueue saveQueue, Set<Integer> typefaceSet) {
		FreeLockElementModel model = new FreeLockElementModel();

		// The stage must already be attached, because its width and height scale the captured
		// geometry.
		ViewModelMapper.captureModel(getElementView(), model, getStage().getWidth(), getStage().getHeight());

		baseSave(model);

		return model;
	}
	
	@Override
	public void restore(Model model, BitmapLoader loader) {
		FreeLockElementModel freeLockElementModel = (FreeLockElementModel) model;

		ViewModelMapper.applyModel(getElementView(), freeLockElementModel, getStage().getWidth(), getStage().getHeight());
		
		baseRestore(model);
	}

	@Override
	public void onUse() {
		// Shows the view that onAttachStage hides for orientation 0.
		getElementView().setVisibility(View.VISIBLE);
	}

	@Override
	public void onAttachStage(Stage stage) {
		// Orientation values other than 0, 1 and 2 leave both visibility and state unchanged.
		switch (stage.getOrientation()) {
		case 0:
			getElementView().setVisibility(View.INVISIBLE);
			break;
		case 1:
			getElementView().setVisibility(View.VISIBLE);
			setState(2);
			break;
		case 2:
			getElementView().setVisibility(View.VISIBLE);
			setState(0);
			break;
		}
	}

	@Override
	public final void updateView() {
	}

	@Override
	public final void onPasswordSet() {
		ToastManager.getInstance().showToast(getContext(), R.string.setting_password_success, Toast.LENGTH_SHORT);
	}
	
	/**
	 * Empty override, so this element is never clamped to the given bounds.
	 */
	@Override
	public void restrictInBounds(Rect bounds) {
	}
}
