/*
 * Feeds the drawings listed in mThumbIds to an Android adapter view, one CustomImageView per
 * position.
 */
package adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import valdelio.alex1001000r.R;

public class ImageAdapter extends BaseAdapter {
    private Context mContext;

    public ImageAdapter(Context c) {
        mContext = c;

    }

    /**
     * The count follows the array, so adding an id to mThumbIds adds a cell.
     */
    public int getCount() {
        return mThumbIds.length;
    }

    public Object getItem(int position) {
        // Returns the boxed drawable resource id, not a view or bitmap; positions outside 0 to 9
        // throw.
        return mThumbIds[position];
    }

    /**
     * Every position reports id 0, so ids cannot tell items apart.
     */
    public long getItemId(int position) {
        return 0;
    }

    // create a new ImageView for each item referenced by the Adapter
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new view is built on each call and convertView is never reused, so scrolling creates
        // fresh views.
        CustomImageView imageView = new CustomImageView(mContext);

        imageView.setImageResource(mThumbIds[position]);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return imageView;
    }

    // references to our images
   public Integer[] mThumbIds = {
           R.drawable.pins_two, R.drawable.pins_three,
           R.drawable.pins_four, R.drawable.pins_fife,
           R.drawable.pins_sixe, R.drawable.sot_89,
           R.drawable.sot_223, R.drawable.bga_lpp,
            R.drawable.d_pak, R.drawable.sot_fife

    };
}
