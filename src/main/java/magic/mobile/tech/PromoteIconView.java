/*
 * Constraint layout showing a promoted item's icon and title in two child views, with clicks
 * anywhere on the layout going to one listener.
 */
package magic.mobile.tech;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public class PromoteIconView extends ConstraintLayout
{
    public void setClickListener(View.OnClickListener clickListener) {
        setOnClickListener(clickListener);
    }

    public void setIconBmp(Bitmap bitmap) {
        // The child is looked up on every call; without a promote_icon child this is null and the
        // next line throws.
        ImageView iconView = findViewById(R.id.promote_icon);
        iconView.setImageBitmap(bitmap);
    }

    public void setTitle(String title) {
        TextView titleView = findViewById(R.id.promote_title);
        titleView.setText(title);
    }

    protected PromoteIconView() {
        super(null);
    }
}
