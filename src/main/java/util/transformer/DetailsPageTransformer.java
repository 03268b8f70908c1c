package util.transformer;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * Fades a page out as it leaves the centre of the pager and in as it arrives.
 */
public class DetailsPageTransformer implements ViewPager.PageTransformer {

    @Override
    public void transformPage(View page, float position) {
        page.setAlpha(Math.max(0f, 1f - Math.abs(position)));
    }
}
