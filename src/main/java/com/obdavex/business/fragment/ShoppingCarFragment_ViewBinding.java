/*
 * Binds twenty views of the shopping car layout onto a ShoppingCarFragment, and clears them again.
 * The constructor resolves each id in source through the Finder, checks its class and writes it
 * into the matching package-visible field. unbind sets those same twenty fields to null and then
 * forgets the target. The assignments and the clearings must list the same fields, or a view would
 * stay referenced after unbind.
 */
package com.obdavex.business.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.obdavex.business.R;

/**
 * The target may be ShoppingCarFragment or any subclass of it, since only fields declared on
 * ShoppingCarFragment are written.
 */
public class ShoppingCarFragment_ViewBinding<T extends ShoppingCarFragment> implements Unbinder {
    /**
     * Null after unbind, which is how a repeat call is detected.
     */
    protected T target;

    /**
     * All lookups are required: a missing id, or a view of the wrong class, throws an
     * IllegalStateException whose message carries the quoted field description.
     */
    public ShoppingCarFragment_ViewBinding(T target, Finder finder, Object source) {
        this.target = target;

        // R.id.swipe and R.id.shoppingcar_kongbai are the same ids that OrderFragment's binding
        // uses; each binding resolves them only inside the source it was given.
        target.swipeRefreshLayout = finder.findRequiredViewAsType(source, R.id.swipe, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
        target.carNumber = finder.findRequiredViewAsType(source, R.id.shoppingcar_shoppingcat_number, "field 'carNumber'", TextView.class);
        target.backButton = finder.findRequiredViewAsType(source, R.id.shoppingcar_back, "field 'backButton'", ImageButton.class);
        target.updateButton = finder.findRequiredViewAsType(source, R.id.shoppingcar_update, "field 'updateButton'", Button.class);
        target.peizhi = finder.findRequiredViewAsType(source, R.id.shoppingcar_peizhi, "field 'peizhi'", TextView.class);
        target.drugRecyclerView = finder.findRequiredViewAsType(source, R.id.shoppingcar_druglist, "field 'drugRecyclerView'", RecyclerView.class);
        target.weitongguoRecyclerView = finder.findRequiredViewAsType(source, R.id.shoppingcar_weitongguo, "field 'weitongguoRecyclerView'", RecyclerView.class);
        target.kongbaiImage = finder.findRequiredViewAsType(source, R.id.shoppingcar_kongbai, "field 'kongbaiImage'", LinearLayout.class);
        target.allinvalRela = finder.findRequiredViewAsType(source, R.id.shoppingcar_allinval_rela, "field 'allinvalRela'", RelativeLayout.class);
        target.allInvalnumber = finder.findRequiredViewAsType(source, R.id.shoppingcar_allinval_number, "field 'allInvalnumber'", TextView.class);
        target.cleanButton = finder.findRequiredViewAsType(source, R.id.shoppingcar_allinval_clean, "field 'cleanButton'", Button.class);
        target.checkNumber = finder.findRequiredViewAsType(source, R.id.shoppingcar_number, "field 'checkNumber'", TextView.class);
        target.allPriceText = finder.findRequiredViewAsType(source, R.id.shoppingcar_allprice, "field 'allPriceText'", TextView.class);
        target.buttonLinear = finder.findRequiredViewAsType(source, R.id.shoppingcar_button, "field 'buttonLinear'", LinearLayout.class);
        target.priceLinear = finder.findRequiredViewAsType(source, R.id.shoppingcar_price_linear, "field 'priceLinear'", LinearLayout.class);
        target.deleteLinear = finder.findRequiredViewAsType(source, R.id.shoppingcar_delete_linear, "field 'deleteLinear'", LinearLayout.class);
        target.deleteButton = finder.findRequiredViewAsType(source, R.id.shoppingcar_delete_button, "field 'deleteButton'", Button.class);
        target.checkRela = finder.findRequiredViewAsType(source, R.id.shoppingcar_check_rela, "field 'checkRela'", RelativeLayout.class);
        target.checkImage = finder.findRequiredViewAsType(source, R.id.shoppingcar_check_image, "field 'checkImage'", ImageView.class);
        target.commit = finder.findRequiredViewAsType(source, R.id.shoppingcar_commit, "field 'commit'", Button.class);
    }

    /**
     * Throws if called a second time; otherwise it clears every field set in the constructor, so
     * the fragment holds no views afterwards.
     */
    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.swipeRefreshLayout = null;
        target.carNumber = null;
        target.backButton = null;
        target.updateButton = null;
        target.peizhi = null;
        target.drugRecyclerView = null;
        target.weitongguoRecyclerView = null;
        target.kongbaiImage = null;
        target.allinvalRela = null;
        target.allInvalnumber = null;
        target.cleanButton = null;
        target.checkNumber = null;
        target.allPriceText = null;
        target.buttonLinear = null;
        target.priceLinear = null;
        target.deleteLinear = null;
        target.deleteButton = null;
        target.checkRela = null;
        target.checkImage = null;
        target.commit = null;

        // The target is cleared last, so the check at the top rejects any later call.
        this.target = null;
    }
}
