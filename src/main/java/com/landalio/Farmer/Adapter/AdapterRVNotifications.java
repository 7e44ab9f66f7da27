/*
 * Supplies a RecyclerView with notification rows inflated from the notification row layout.
 * getItemCount reports ten rows no matter what data exists, and onBindViewHolder sets nothing, so
 * every row appears exactly as inflated. The holder declares icon, date, message and title views
 * but does not look them up.
 */
package com.landalio.Farmer.Adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.landalio.Farmer.R;

public class AdapterRVNotifications extends RecyclerView.Adapter<AdapterRVNotifications.RVNotificationsViewHolder>
{
    @Override
    public RVNotificationsViewHolder onCreateViewHolder (ViewGroup parent, int viewType)
    {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.rowlayout_rv_notifications, parent, false) ;

        return new RVNotificationsViewHolder (itemView) ;
    }

    @Override
    public int getItemCount ()
    {
        // The count is a constant; no list backs these rows.
        return 10 ;
    }

    @Override
    public void onBindViewHolder (RVNotificationsViewHolder holder, int position)
    {

    }

    public static class RVNotificationsViewHolder extends RecyclerView.ViewHolder
    {
        private ImageView imgvNotificationIcon ;
        private TextView txtNotificationDate ;
        private TextView txtNotificationMessage ;
        private TextView txtNotificationTitle ;

        public RVNotificationsViewHolder(View itemView)
        {
            super(itemView);
        }
    }

}
