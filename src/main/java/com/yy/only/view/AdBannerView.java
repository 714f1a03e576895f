/*
 * Shows a list of ads as swipeable banner pages with page dots, and sends a tap to the screen the
 * ad points to. setAds copies the list into ads, which BannerAdapter reads for both its page count
 * and each page's content. The adapter answers POSITION_NONE for every page, so each
 * notifyDataSetChanged drops all pages and rebuilds them from the new list. The page listener
 * moves the highlighted dot as pages are selected, and handleAdClick picks the target screen by
 * the ad's runtime type.
 */
package com.yy.only.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.yy.only.activity.ActivityWebViewActivity;
import com.yy.only.activity.AppListActivity;
import com.yy.only.activity.DiscoveryCategoryActivity;
import com.yy.only.activity.ThemeTypeActivity;
import com.yy.only.ad.model.ActivityAdModel;
import com.yy.only.ad.model.AdModel;
import com.yy.only.ad.model.AppAdModel;
import com.yy.only.ad.model.CourseModel;
import com.yy.only.ad.model.ThemeTopicAdModel;
import com.yy.only.ad.model.WallpaperModel;
import com.yy.only.utils.ImageLoader;
import com.yy.only.utils.PathUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Swipeable banners, one page per ad: the ad's image with its name, and dots for the pages. A tap
 * opens what the ad points to.
 */
public class AdBannerView extends FrameLayout {
    /**
     * Copy of the last list given to setAds. The adapter reads it by position, so it should change
     * only inside setAds, which always follows the change with notifyDataSetChanged.
     */
    private final ArrayList<AdModel> ads = new ArrayList<AdModel>();
    /**
     * A single loader shared by every page.
     */
    private final ImageLoader imageLoader = new ImageLoader();
    private final ViewPager pager;
    private final ViewPagerIndicator indicator;

    public AdBannerView(Context context) {
        this(context, null);
    }

    public AdBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager(context);
        pager.setAdapter(new BannerAdapter());
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicator = new ViewPagerIndicator(context);
        // The dot strip is 12 dp tall and pinned to the bottom over the pager; at density 2.0 that
        // is 24 px.
        addView(indicator, new LayoutParams(LayoutParams.MATCH_PARENT,
                (int) (12 * getResources().getDisplayMetrics().density), Gravity.BOTTOM));
        pager.setOnPageChangeListener(new BannerPageListener());
    }

    public final void setAds(List<AdModel> list) {
        ads.clear();
        // A null list is treated as an empty one, so the banner ends up with zero pages.
        if (list != null) {
            ads.addAll(list);
        }
        pager.getAdapter().notifyDataSetChanged();
        // The dots follow the new page count (support-v4 r7 keeps the adapter's observers to itself).
        new PagerAdapterObserver(indicator, pager).onChanged();
    }

    /**
     * An activity ad opens its page, an app ad the app's download screen, a wallpaper or course ad
     * the discovery items (wallpapers and courses), a topic ad the themes of its topic.
     */
    final void handleAdClick(AdModel adModel) {
        // Stays null for an ad of any other type, so a tap on such an ad does nothing.
        Intent intent = null;
        if (adModel instanceof ActivityAdModel) {
            intent = new Intent(getContext(), ActivityWebViewActivity.class);
            // The whole ad model travels as the extra, which the putExtra overloads allow only for
            // a Serializable or Parcelable type.
            intent.putExtra("KEY_ACTIVITY_AD_MODEL", adModel);
        } else if (adModel instanceof AppAdModel) {
            intent = new Intent(getContext(), AppListActivity.class);
            intent.putExtra("KEY_INSTALL_APPMODEL", ((AppAdModel) adModel).getAppModel());
        } else if (adModel instanceof WallpaperModel || adModel instanceof CourseModel) {
            intent = new Intent(getContext(), DiscoveryCategoryActivity.class);
        } else if (adModel instanceof ThemeTopicAdModel) {
            // A topic opens its themes as a category tile does, for result 7: a theme applied there
            // is applied by the main screen.
            intent = new Intent(getContext(), ThemeTypeActivity.class);
            intent.putExtra("EXTRA_KEY_TYPE", 2);
            intent.putExtra("EXTRA_KEY_CATEGORY_TITLE", ((ThemeTopicAdModel) adModel).getThemeTopicName());
            intent.putExtra("EXTRA_KEY_CATEGORY_CODE", ((ThemeTopicAdModel) adModel).getThemeTopicType());
            ((Activity) getContext()).startActivityForResult(intent, 7);
            // Returns here so the plain startActivity below does not open the screen a second
            // time. The cast above needs the view's context to be an Activity.
            return;
        }
        if (intent != null) {
            getContext().startActivity(intent);
        }
    }

    private final class BannerPageListener extends ViewPager.SimpleOnPageChangeListener {
        @Override
        public void onPageSelected(int position) {
            indicator.setCurrentPage(position);
        }
    }

    private final class BannerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return ads.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Each page view is its own key, because instantiateItem returns the page itself.
            return view == object;
        }

        @Override
        public int getItemPosition(Object object) {
            // Returning POSITION_NONE for every page makes notifyDataSetChanged destroy and
            // re-create all pages, so a new ad list never leaves stale pages showing.
            return POSITION_NONE;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            AdModel ad = ads.get(position);
            FrameLayout page = new FrameLayout(getContext());
            ImageView image = new ImageView(getContext());
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // This blue fill stays visible until the image has loaded, and for good if it never
            // loads.
            image.setBackgroundColor(Color.parseColor("#3F7FBF"));
            // The image and the name both carry the ad as their tag and this view as their
            // listener's argument.
            image.setTag(ad);
            image.setOnClickListener(new AdBannerClickListener(AdBannerView.this));
            page.addView(image);
            TextView name = new TextView(getContext());
            name.setText(ad.getAdName());
            name.setTextColor(Color.WHITE);
            name.setPadding(16, 8, 16, 16);
            name.setTag(ad);
            name.setOnClickListener(new AdBannerTagClickListener(AdBannerView.this));
            page.addView(name, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM | Gravity.LEFT));
            // The image is cached under the cache dir plus the URL's hashCode, the same file name
            // that WallpaperPathManager looks up.
            imageLoader.loadImage(image, null, ad.getAdImageUrl(), PathUtils.getImageCacheDir()
                    + ad.getAdImageUrl().hashCode(), true);
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the page that instantiateItem added.
            container.removeView((View) object);
        }
    }
}
