/*
 * Shows a list of VPN locations as rows with a flag, the country name and a selection mark; each
 * item is a JSON string with a "country" field. The selected row is the one whose country matches
 * the JSON saved under "VpnInfo" in preferences, or row 0 when nothing is saved. Tapping a row
 * moves the mark to it on screen and hands that item's JSON to the VpnFragment on page 1 of the
 * view pager.
 */
package app.vpn.list;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.widget.QMUIViewPager;
import com.branovan.wifivpn.MainApplication;
import com.branovan.wifivpn.R;
import com.branovan.wifivpn.ui.fragment.VpnFragment;

import java.util.List;

import app.util.PrefsHelper;

import org.json.JSONException;
import org.json.JSONObject;

public class VpnListAdapter extends RecyclerView.Adapter<VpnListAdapter.ItemViewHolder> {
    /**
     * Raw JSON strings that getItemCount and binding read directly, so changes need a notify call
     * before they show.
     */
    public List<String> items;
    public RecyclerView recyclerView;
    public QMUIViewPager viewPager;

    public VpnListAdapter(List<String> items, RecyclerView recyclerView, QMUIViewPager viewPager) {
        this.items = items;
        this.recyclerView = recyclerView;
        this.viewPager = viewPager;
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.vpn_list_item, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        // Delegates to the default, so no stable ids are supplied.
        return super.getItemId(position);
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {
        public QMUIAlphaImageButton button;
        public ImageView countryIcon;
        public TextView countryName;
        public ImageView selectIcon;

        public ItemViewHolder(View itemView) {
            super(itemView);
            button = itemView.findViewById(R.id.mButton);
            countryIcon = itemView.findViewById(R.id.mCountryIcon);
            countryName = itemView.findViewById(R.id.mCountryName);
            selectIcon = itemView.findViewById(R.id.mSelect);
        }
    }

    @Override
    public void onBindViewHolder(final ItemViewHolder holder, final int position) {
        try {
            JSONObject object = new JSONObject(items.get(position));
            // The flag drawable is found by the lowercased country name, so "Germany" looks up
            // drawable "germany". getIdentifier returns 0 when no such drawable exists.
            int resourceId = MainApplication.getAppContext().getResources().getIdentifier(object.getString("country").toLowerCase(), "drawable", MainApplication.getAppContext().getPackageName());
            holder.countryIcon.setImageResource(resourceId);
            holder.countryName.setText(object.getString("country"));
            // A recycled row still shows the mark of the item it held before
            holder.selectIcon.setImageResource(R.drawable.clean_vpn_noad_notselected);
            if (PrefsHelper.getString("VpnInfo", "").equals("")) {
                // Nothing saved yet: the first entry counts as selected
                if (position == 0) {
                    holder.selectIcon.setImageResource(R.drawable.clean_vpn_noad_selected);
                }
            } else {
                // Parsed again on every bind; a saved value without a "country" key throws, and
                // binding ends in the catch below.
                JSONObject selectObject = new JSONObject(PrefsHelper.getString("VpnInfo", ""));
                if (object.getString("country").equals(selectObject.getString("country"))) {
                    holder.selectIcon.setImageResource(R.drawable.clean_vpn_noad_selected);
                }
            }
            holder.button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    for (int i = 0; i < items.size(); i++) {
                        // getChildAt indexes the rows currently attached, not adapter positions,
                        // so indexes past the attached rows give null and are skipped.
                        View view = recyclerView.getChildAt(i);
                        if (view != null) {
                            ((ImageView) view.findViewById(R.id.mSelect)).setImageResource(R.drawable.clean_vpn_noad_notselected);
                        }
                    }
                    holder.selectIcon.setImageResource(R.drawable.clean_vpn_noad_selected);
                    // instantiateItem returns the fragment the pager adapter holds for page 1,
                    // creating it if needed; the cast requires that page to be a VpnFragment.
                    VpnFragment vpnFragment = (VpnFragment) viewPager.getAdapter().instantiateItem(viewPager, 1);
                    // position is the value captured when this row was bound.
                    vpnFragment.setVpnInfo(items.get(position));
                }
            });
        } catch (JSONException jsonException) {
            // A malformed item leaves the row with whatever was set before the failure.
            jsonException.printStackTrace();
        }
    }
}
