package com.landalio.Farmer.Adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.landalio.Farmer.Model.ModelUser;
import com.landalio.Farmer.R;

import java.util.List;

/**
 * Lists a farmer's cooperatives for selection. The choice is reported through
 * InterfaceRVCooperativeFarmer, which does the UI work.
 */
public class AdapterRVCooperativeFarmer extends RecyclerView.Adapter<AdapterRVCooperativeFarmer.RVCooperativeFarmerViewHolder> {
    private InterfaceRVCooperativeFarmer interRVCooperativeFarmer;
    private List<ModelUser> lsFarmerCooperatives;
    // The row picked last; only that row's radio button shows checked.
    private int iSelectedPosition = RecyclerView.NO_POSITION;

    public AdapterRVCooperativeFarmer(InterfaceRVCooperativeFarmer interfaceRVCooperativeFarmer, List<ModelUser> listFarmerCooperatives) {
        this.interRVCooperativeFarmer = interfaceRVCooperativeFarmer;
        this.lsFarmerCooperatives = listFarmerCooperatives;
    }

    @Override
    public int getItemCount() {
        return lsFarmerCooperatives.size();
    }

    @NonNull
    @Override
    public RVCooperativeFarmerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.rowlayout_rv_cooperative_farmer, parent, false);
        return new RVCooperativeFarmerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RVCooperativeFarmerViewHolder holder, int position) {
        // The record is fetched by the holder's adapter position rather than the position
        // argument.
        ModelUser clsFarmerCooperative = lsFarmerCooperatives.get(holder.getAdapterPosition());

        holder.txtCooperativeName.setText(clsFarmerCooperative.getsUserCooperativeName());
        // A recycled holder takes the state of the row it now shows.
        holder.radCooperativeSelection.setChecked(holder.getAdapterPosition() == iSelectedPosition);

        // Captured at bind time, so a click reports the record at this index until the holder is
        // bound again, even if rows have moved since.
        final int iAdapterPosition = holder.getAdapterPosition();
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // check that the cooperative selection button of the clicked item is not already selected
                if (!holder.radCooperativeSelection.isSelected()) {
                    // if not, set it to be true (to enable the selection)
                    holder.radCooperativeSelection.setChecked(true);
                }
                // The row picked before is bound again, unchecked.
                int iPreviousPosition = iSelectedPosition;
                iSelectedPosition = iAdapterPosition;
                if (iPreviousPosition != RecyclerView.NO_POSITION && iPreviousPosition != iAdapterPosition) {
                    notifyItemChanged(iPreviousPosition);
                }
                // codeToSelectCooperativeFarmerListItem will handle the UI processing
                interRVCooperativeFarmer.codeToSelectCooperativeFarmerListItem(lsFarmerCooperatives.get(iAdapterPosition));
            }
        });
    }

    /**
     * Class: RVCooperativeFarmerViewHolder
     * <p>
     * This view holder will be the view for the RecycleView displaying the cooperatives of a farmer
     */
    public class RVCooperativeFarmerViewHolder extends RecyclerView.ViewHolder {
        /**
         * An inner, non-static class, so each holder keeps a reference to its enclosing adapter.
         */
        private RadioButton radCooperativeSelection;
        private TextView txtCooperativeName;

        /**
         * Constructor for the RVCooperativeFarmerViewHolder class
         *
         * @param itemView View for the data displayed in each row of the RecycleView holding a single data entry
         */
        public RVCooperativeFarmerViewHolder(View itemView) {
            super(itemView);

            radCooperativeSelection = itemView.findViewById(R.id.radFarmerCooperative);
            txtCooperativeName = itemView.findViewById(R.id.txtFarmerCooperativeName);
        }
    }
}
