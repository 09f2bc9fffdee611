package com.zalrorix.b2b.menhu3.ui.adapter;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.zalrorix.android.util.AsyncTaskLoaderImage;
import com.zalrorix.b2b.menhu3.service.model.HeaderModel;
import com.zalrorix.portals_package432.R;

import java.util.List;

/**
 * The pages of the sliding header, one per item, each showing the item's image.
 */
public class HeaderAdapter extends FragmentStatePagerAdapter {

	private List<HeaderModel> enterList;

	/**
	 * selectId is the section of the header; the pages look the same in every section.
	 */
	public HeaderAdapter(FragmentManager fm, List<HeaderModel> enterList, int selectId) {
		super(fm);
		this.enterList = enterList;
	}

	public void setEnterList(List<HeaderModel> enterList) {
		this.enterList = enterList;
	}

	@Override
	public int getCount() {
		// setEnterList does not notify; the caller must call notifyDataSetChanged.
		return enterList.size();
	}

	/** Every page is built anew when the items change. */
	@Override
	public int getItemPosition(Object object) {
		// POSITION_NONE makes notifyDataSetChanged drop every page and build it again from
		// getItem.
		return POSITION_NONE;
	}

	@Override
	public Fragment getItem(int position) {
		HeaderItemFragment fragment = new HeaderItemFragment();
		Bundle args = new Bundle();
		// Only the URL goes in the arguments, so a page can be rebuilt from its saved state.
		args.putString(HeaderItemFragment.IMAGE_URL, enterList.get(position).getImageUrl());
		fragment.setArguments(args);
		return fragment;
	}

	/**
	 * A header page: the item's image, the default image until it has loaded.
	 */
	public static class HeaderItemFragment extends Fragment {

		static final String IMAGE_URL = "image_url";
		private static final String TAG = "HeaderAdapter";

		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
			final ImageView imageView = new ImageView(getActivity());
			imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
			imageView.setImageResource(R.drawable.default_headview_bg);
			// Made in onCreateView, on the main thread; the image is set through it, whatever
			// thread the callback runs on.
			final Handler handler = new Handler();
			AsyncTaskLoaderImage.getInstance(getActivity()).loadAsync(TAG,
					getArguments().getString(IMAGE_URL), new AsyncTaskLoaderImage.BitmapImageCallback() {
						@Override
						public void onImageLoaded(final Bitmap bitmap, String url) {
							// A null bitmap keeps the default image.
							if (bitmap != null) {
								handler.post(new Runnable() {
									@Override
									public void run() {
										imageView.setImageBitmap(bitmap);
									}
								});
							}
						}
					});
			return imageView;
		}
	}
}
