/*
 * Lists subscription plans and starts a purchase when one is tapped. onCreate sets up the list and
 * takes the shared BillingPayManager, making a new client first when the old one is closed. It
 * then ties the manager to this activity's lifecycle, connects it, and observes each product in
 * BillingSkus.subsSkus. Each details update goes to PlanAdapter.show, which replaces a plan
 * already listed or inserts it in catalogue order. A successful purchase closes the screen.
 */
package com.normedor.booster.music.equalizer.sound.speaker;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.billing.pay.BillingPayManager;
import com.normedor.booster.music.equalizer.sound.speaker.base.BaseRVAdapter;
import com.normedor.booster.music.equalizer.sound.speaker.ui.viewholder.RVVHolder_subType;

/**
 * The subscription screen: the plans the store offers, in BillingSkus order; a tap starts the
 * purchase flow. The billing connection lives as long as this screen.
 */
public class SubscriptionActivity extends AppCompatActivity {
    public final PlanAdapter adapter = new PlanAdapter();
    public BillingPayManager billing;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subscription);
        RecyclerView list = findViewById(R.id.subscription_RV_list);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);
        billing = BillingPayManager.getInstance();
        // An earlier screen's destroy closed the client, and a closed client does not reconnect.
        if (((q5) billing.client).a == 3) {
            // registerUpdateListener is called again for the new client, in the same order as
            // VBEQApplication.setUpBilling: client first, then listener, then connect.
            billing.client = new q5(this);
            billing.registerUpdateListener();
        }
        // The manager gets this activity's lifecycle events from here on. The same singleton is
        // added as an observer by every instance of this screen.
        getLifecycle().addObserver(billing);
        billing.ensureConnected();
        for (String productId : BillingSkus.subsSkus) {
            // Each product is observed on its own, so details can arrive in any order and more
            // than once; show handles both cases.
            billing.observeSkuDetails(productId, this, adapter::show);
        }
    }

    public class PlanAdapter extends BaseRVAdapter {
        /** Shows a plan's details in its place in BillingSkus order. */
        public void show(SubscriptionItem item) {
            // Null details are ignored instead of being added as an empty row.
            if (item == null) return;
            // First pass: a product already listed is replaced in place and its row redrawn, so a
            // repeat update never adds a duplicate.
            for (int i = 0; i < dataList.size(); i++) {
                if (((SubscriptionItem) dataList.get(i)).productId.equals(item.productId)) {
                    dataList.set(i, item);
                    notifyItemChanged(i);
                    return;
                }
            }
            int position = 0;
            // Skips every listed plan whose catalogue index is lower, so the new item lands before
            // the first plan with an equal or higher index. Example: subsSkus is [A, B, C] and A
            // and C are listed; B has index 1, A's 0 is lower so the walk moves on, C's 2 is not,
            // and B goes in at position 1. A product missing from subsSkus has index -1 and goes
            // first.
            while (position < dataList.size() && BillingSkus.subsSkus.indexOf(((SubscriptionItem) dataList.get(position)).productId)
                    < BillingSkus.subsSkus.indexOf(item.productId)) {
                position++;
            }
            dataList.add(position, item);
            notifyItemInserted(position);
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            RVVHolder_subType holder = new RVVHolder_subType(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_subtype, parent, false));
            holder.itemView.setOnClickListener(v -> {
                // The position is read when the row is tapped, not when it was bound, so it
                // reflects the list as it is now. When getItem returns null for that position, the
                // tap does nothing.
                SubscriptionItem item = (SubscriptionItem) getItem(holder.getAdapterPosition());
                if (item == null) return;
                // Each tap starts a flow with a fresh PendingPurchase for the tapped product. Only
                // a successful result closes the screen; a failure leaves the list open for
                // another try.
                billing.launchPurchaseFlow(SubscriptionActivity.this, item, new BillingPayManager.PendingPurchase(item.productId) {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onResult(boolean success) {
                        if (success) finish();
                    }
                });
            });
            return holder;
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            ((RVVHolder_subType) holder).bind((SubscriptionItem) getItem(position));
        }
    }
}
