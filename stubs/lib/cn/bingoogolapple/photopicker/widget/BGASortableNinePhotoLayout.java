// Stand-in for BGAPhotoPicker's BGASortableNinePhotoLayout: rows of three photo items (image, name, 删除) plus a "+" add item; clicks go to the delegate.
package cn.bingoogolapple.photopicker.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;

import cn.bingoogolapple.baseadapter.BGABaseAdapterUtil;
import cn.bingoogolapple.photopicker.imageloader.BGAImage;

public class BGASortableNinePhotoLayout extends LinearLayout {
    /** Delegate (obfuscated name). */
    public interface a_2 {
        /** add item clicked */
        void a(BGASortableNinePhotoLayout layout, View view, int position, ArrayList<String> models);

        /** delete clicked */
        void a(BGASortableNinePhotoLayout layout, View view, int position, String model, ArrayList<String> models);

        /** photo item clicked */
        void b(BGASortableNinePhotoLayout layout, View view, int position, String model, ArrayList<String> models);

        /** order changed */
        void a(BGASortableNinePhotoLayout layout, int fromPosition, int toPosition, ArrayList<String> models);
    }

    private ArrayList<String> data = new ArrayList<>();
    private int maxItemCount = 9;
    private boolean plusEnable = true;
    private boolean editable = true;
    private a_2 delegate;

    public BGASortableNinePhotoLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        rebuild();
    }

    public void setMaxItemCount(int maxItemCount) {
        this.maxItemCount = maxItemCount;
        rebuild();
    }

    public int getMaxItemCount() {
        return maxItemCount;
    }

    public int getItemCount() {
        return data.size();
    }

    public void setPlusEnable(boolean plusEnable) {
        this.plusEnable = plusEnable;
        rebuild();
    }

    /** Items are not dragged here. */
    public void setSortable(boolean sortable) {
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
        rebuild();
    }

    public void setDelegate(a_2 delegate) {
        this.delegate = delegate;
    }

    public ArrayList<String> getData() {
        return data;
    }

    public void setData(ArrayList<String> photos) {
        data = new ArrayList<>(photos);
        rebuild();
    }

    /** addMoreData */
    public void a(ArrayList<String> photos) {
        data.addAll(photos);
        rebuild();
    }

    /** removeItem */
    public void j(int position) {
        data.remove(position);
        rebuild();
    }

    private void rebuild() {
        removeAllViews();
        // Every item is a fixed 80 dp square here, whereas the library works out the item width
        // from the layout's width and spacing.
        int size = BGABaseAdapterUtil.dp2px(80);
        LinearLayout row = null;
        int count = data.size() + (showPlus() ? 1 : 0);
        for (int i = 0; i < count; i++) {
            // The row length is fixed at three here; the library reads its column count and
            // spacing from XML attributes, which this constructor never reads.
            if (i % 3 == 0) {
                row = new LinearLayout(getContext());
                row.setOrientation(HORIZONTAL);
                addView(row);
            }
            row.addView(i < data.size() ? photoItem(i, size) : plusItem(size));
        }
    }

    private boolean showPlus() {
        return plusEnable && editable && data.size() < maxItemCount;
    }

    private View photoItem(final int position, int size) {
        final String path = data.get(position);
        LinearLayout item = new LinearLayout(getContext());
        item.setOrientation(VERTICAL);
        ImageView image = new ImageView(getContext());
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        BGAImage.display(image, 0, path, size);
        item.addView(image, new LayoutParams(size, size));
        TextView name = new TextView(getContext());
        name.setText(new File(path).getName());
        item.addView(name);
        item.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                delegate.b(BGASortableNinePhotoLayout.this, v, position, path, data);
            }
        });
        if (editable) {
            TextView delete = new TextView(getContext());
            delete.setText("删除");
            delete.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    delegate.a(BGASortableNinePhotoLayout.this, v, position, path, data);
                }
            });
            item.addView(delete);
        }
        return item;
    }

    private View plusItem(int size) {
        TextView plus = new TextView(getContext());
        plus.setText("+");
        plus.setTextSize(32);
        plus.setGravity(android.view.Gravity.CENTER);
        plus.setLayoutParams(new LayoutParams(size, size));
        plus.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                delegate.a(BGASortableNinePhotoLayout.this, v, data.size(), data);
            }
        });
        return plus;
    }
}
