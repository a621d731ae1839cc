/*
 * Builds a home page that places six nested fragments into frames and fills three grids with
 * tiles, then routes each tile tap to another screen. Each grid is driven by three parallel arrays
 * (labels, keys or links, drawable ids) that share indexes, so the tapped position picks the
 * matching entry from each. Taps that load online content check connectivity first and show a
 * toast when offline. Deal and speed-test taps also ask the hosting MainActivity for its slide-in
 * transition right after starting the web screen.
 */
package com.sylelor.indianrail;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.Toast;

public class HomeFragment extends Fragment {
    private static final String TAG = "HomeFragment";

    //initialize layout objects
    FrameLayout
            elec_fram, service_fram,
            food_fram, car_fram,
            recha_fram, travel_fram;
    /**
     * Grids for category tiles, deal tiles and tool tiles; they are assigned in onCreateView and
     * each gets an adapter and a click listener there.
     */
    ExpandableHeightGridView multiTab,
            deals ,tools;
    /**
     * values_multi, url_multi and images_multi must keep the same length and order, because the
     * adapter draws tile i from index i of each array and the click listener reads url_multi at
     * the tapped position; adding a tile to only one array misaligns the tiles or overruns an
     * array.
     */
    String[] values_multi = new String[]{
            "Electronics",
            "Fashion Store",
            "Food Order",
            "Travel Booking",
            "Recharge",
            "Car and Bike",
            "Real Estate",
            "Social App"
    };

    /**
     * Category keys passed unchanged as the CAT_TAB extra to MultiShopActivity, for example "food"
     * for the third tile.
     */
    String[] url_multi = new String[]{
            "electronics",
            "fashion",
            "food",
            "travel",
            "recharge",
            "car",
            "property",
            "social"
    };

    int[] images_multi = new int[]{
            R.drawable.multi_electronics,
            R.drawable.multi_fashion,
            R.drawable.multi_food,
            R.drawable.multi_travel,
            R.drawable.multi_recharge,
            R.drawable.multi_car,
            R.drawable.multi_property,
            R.drawable.multi_social
    };


    /**
     * Deal labels, links and logos follow the same index rule as the category arrays: entry i of
     * each belongs to tile i.
     */
    String[] values_deal = new String[]{
            "Amazon",
            "Flipkart",
            "Snapdeal",
            "Shopclues",
            "PayTM Mall",
            "TATA CLiQ",
            "Jabong",
            "Myntra"
    };

    /**
     * Full links loaded in the web screen when the deal at the same index is tapped.
     */
    String[] url_deal = new String[]{
            "https://www.amazon.in/gp/goldbox/ref=as_li_ss_tl?ref=nav_topnav_deals&linkCode=sl2&tag=YOUR_AMAZON_TAG&linkId=YOUR_LINK_ID&language=en_IN",
            "https://www.flipkart.com/offers/deals-of-the-day?affid=YOUR_AFFILIATE_ID",
            "https://linksredirect.com/?pub_id=YOUR_PUB_ID&source=linkkit&url=https%3A%2F%2Fwww.snapdeal.com%2Foffers%2Fdeal-of-the-day",
            "https://linksredirect.com/?pub_id=YOUR_PUB_ID&source=linkkit&url=https%3A%2F%2Fwww.shopclues.com%2Fdealsoftheday.html",
            "https://linksredirect.com/?pub_id=YOUR_PUB_ID&source=linkkit&url=https%3A%2F%2Fpaytmmall.com%2Foffer",
            "https://linksredirect.com/?pub_id=YOUR_PUB_ID&source=linkkit&url=https%3A%2F%2Fwww.tatacliq.com%2Fdeal-of-the-day",
            "https://linksredirect.com/?pub_id=YOUR_PUB_ID&source=linkkit&url=https%3A%2F%2Fwww.jabong.com%2Fsis%2Fdeal-of-the-day",
            "https://linksredirect.com/?pub_id=YOUR_PUB_ID&source=linkkit&url=https%3A%2F%2Fwww.myntra.com%2Fdeal-of-the-day"
    };

    int[] images_deal = new int[]{
            R.drawable.amazon,
            R.drawable.flipkart,
            R.drawable.snapdeal,
            R.drawable.shopclues,
            R.drawable.paytmmall,
            R.drawable.tatacliq,
            R.drawable.jabong,
            R.drawable.myntra
    };
    String[] values_tools = new String[]{
            "Calculator",
            "EMI",
            "Loan",
            "Net Speed"
    };

    /**
     * Single-digit keys read by the tools listener to pick the action; they are not links.
     */
    String[] url_tools = new String[]{
            "0",
            "1",
            "2",
            "3"
    };

    /**
     * Tool icons for the grid; the listener also passes entry 3 as the web screen logo for the
     * speed test.
     */
    int[] images_tools = new int[]{
            R.drawable.calculator,
            R.drawable.emi,
            R.drawable.loan,
            R.drawable.ic_speed_nav
    };


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        View view = inflater.inflate(R.layout.home_fragment, container, false);

        elec_fram = view.findViewById(R.id.electronic_frame);
        food_fram = view.findViewById(R.id.food_frame);
        travel_fram = view.findViewById(R.id.travel_frame);
        recha_fram = view.findViewById(R.id.recharge_frame);
        service_fram = view.findViewById(R.id.service_frame);
        car_fram = view.findViewById(R.id.car_frame);

        //load Fragment on the Frame created for it
        ShoppingHomeFragment.ElectronicFragment electronicFragment = new ShoppingHomeFragment.ElectronicFragment();
        ShoppingHomeFragment.FoodFragment foodFragment = new ShoppingHomeFragment.FoodFragment();
        ShoppingHomeFragment.TravelFragment travelFragment = new ShoppingHomeFragment.TravelFragment();
        ShoppingHomeFragment.RechargeFragment rechargeFragment = new ShoppingHomeFragment.RechargeFragment();
        ShoppingHomeFragment.ServiceFragment serviceFragment = new ShoppingHomeFragment.ServiceFragment();
        ShoppingHomeFragment.CarFragment carFragment = new ShoppingHomeFragment.CarFragment();

        // A single transaction on the child manager places all six nested fragments, so they
        // belong to this fragment. replace removes whatever fragment already sits in a frame, so a
        // rebuilt view gets the new instances instead of extra ones on top.
        getChildFragmentManager().beginTransaction().
                replace(R.id.electronic_frame, electronicFragment).
                replace(R.id.food_frame, foodFragment).
                replace(R.id.travel_frame, travelFragment).
                replace(R.id.recharge_frame, rechargeFragment).
                replace(R.id.service_frame, serviceFragment).
                replace(R.id.car_frame, carFragment).
                commit();

        //initialize view
        multiTab = view.findViewById(R.id.multiTab);
        multiTab.setExpanded(true);

        deals = view.findViewById(R.id.deals);
        deals.setExpanded(true);

        tools = view.findViewById(R.id.tools);
        tools.setExpanded(true);

        //initialize adapter
        GridViewAdapter.Deals adapter_deals = new GridViewAdapter.Deals(getContext() ,values_deal,url_deal,images_deal);
        deals.setAdapter(adapter_deals);

        //initialize adapter
        GridViewAdapter.Multi adapter_multi = new GridViewAdapter.Multi(getContext() ,values_multi,url_multi,images_multi);
        multiTab.setAdapter(adapter_multi);

        //initialize adapter
        GridViewAdapter.Tools adapter_tools = new GridViewAdapter.Tools(getContext() ,values_tools,url_tools,images_tools);
        tools.setAdapter(adapter_tools);

        //setOnClickListener for GridView
        multiTab.setOnItemClickListener(new AdapterView.OnItemClickListener(){

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // The key is read before the connectivity check, but it is only used when a
                // network is present.
                String url = url_multi[position];

                if (isNetworkAvailable()){
                    Intent intent = new Intent(getActivity(),MultiShopActivity.class);
                    intent.putExtra(MultiShopActivity.CAT_TAB,url);
                    startActivity(intent);
                } else {
                    Toast.makeText(getActivity(), "No Internet Connection",Toast.LENGTH_SHORT).show();
                }
            }
        });

        deals.setOnItemClickListener(new AdapterView.OnItemClickListener(){

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                if (isNetworkAvailable()) {

                    // Link and logo come from the same position, so tapping the first deal tile
                    // sends the first link together with the first logo.
                    String url = url_deal[position];
                    int logo = images_deal[position];

                    Intent intent = new Intent(getActivity(),WebviewActivity.class);
                    intent.putExtra("extra.url",url);
                    intent.putExtra("logo",logo);
                    startActivity(intent);
                    // The cast throws when the host activity is not a MainActivity; the exception
                    // is printed and the screen that was already started stays open.
                    try {
                        ((MainActivity) getActivity()).loadWebViewAnimation();
                    }catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    Toast.makeText(getActivity(),"No Internet Connection",Toast.LENGTH_SHORT).show();
                }
            }
        });

        // Each url_tools entry is a single digit, so contains() matches exactly one branch. "0" to
        // "2" open EMIActivity with that same digit as the CAT_TAB extra, and "3" opens the
        // speed-test page instead. Only that web branch checks connectivity.
        tools.setOnItemClickListener(new AdapterView.OnItemClickListener(){

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                String url = url_tools[position];

                if (url.contains("0")) {
                    Intent intent = new Intent(getActivity(),EMIActivity.class);
                    intent.putExtra(EMIActivity.CAT_TAB,"0");
                    startActivity(intent);
                } else if (url.contains("1")) {
                    Intent intent = new Intent(getActivity(),EMIActivity.class);
                    intent.putExtra(EMIActivity.CAT_TAB,"1");
                    startActivity(intent);
                } else if (url.contains("2")) {
                    Intent intent = new Intent(getActivity(),EMIActivity.class);
                    intent.putExtra(EMIActivity.CAT_TAB,"2");
                    startActivity(intent);
                } else if (url.contains("3")) {
                    if (!isNetworkAvailable()){
                        Toast.makeText(getActivity(),"No Internet Connection",Toast.LENGTH_SHORT).show();
                    } else {
                        // The page address is fixed here rather than taken from url_tools; only
                        // the logo comes from the arrays, at position 3.
                        int logo = images_tools[position];
                        Intent intent = new Intent(getActivity(),WebviewActivity.class);
                        intent.putExtra("extra.url","https://fast.com/");
                        intent.putExtra("logo",logo);
                        startActivity(intent);
                        try {
                            ((MainActivity) getActivity()).loadWebViewAnimation();
                        }catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        });
        return view;
    }

    //for check Internet connection
    private boolean isNetworkAvailable() {
        // Needs the fragment to be attached, because the system service is looked up through
        // getActivity().
        ConnectivityManager connectivityManager = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // With no active network the info is null, so the method reports false instead of
        // throwing.
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }

}
