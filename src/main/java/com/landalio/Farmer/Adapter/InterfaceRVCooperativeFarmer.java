package com.landalio.Farmer.Adapter;

import com.landalio.Farmer.Model.ModelUser;

// This is to enable us communicate data from the RecyclerView / Adapter to the Activity holding the RecyclerView
public interface InterfaceRVCooperativeFarmer
{
    /**
     * Receives the chosen farmer from the list.
     */
    void codeToSelectCooperativeFarmerListItem (ModelUser clsCooperativeFarmer) ;
}
