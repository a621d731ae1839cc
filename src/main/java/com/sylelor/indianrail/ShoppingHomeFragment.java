/*
 * Shows one container fragment plus six nested fragments, each with its own fixed list of site
 * names, links and logo drawables shown as a tappable grid. Each nested fragment inflates the same
 * grid layout, hands its three parallel arrays to GridViewAdapter.ShoppingHome, and attaches a tap
 * handler. On a tap the handler checks for an active network, then starts WebviewActivity with the
 * tapped link and logo as extras and asks the host MainActivity for its web view animation;
 * without a network it shows a short toast instead. The arrays are read by position in both the
 * adapter and the handler, so each index must name the same site in all three.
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
import android.widget.Toast;

/**
 * Only inflates its own layout; the nested fragments below are never referenced from it and share
 * no state with an instance of it.
 */
public class ShoppingHomeFragment extends Fragment{

    private static final String TAG = "ShoppingHomeFragment";
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself; passing container still lets the layout root receive proper layout params.
        View rootView = inflater.inflate(R.layout.shopping_fragment, container, false);
        return rootView;
    }


    /**
     * Declared public static so the framework can re-create it through a no-argument constructor
     * after a configuration change, which a non-static inner class could not offer; the five
     * sibling classes below follow the same pattern with different data.
     */
    public static class ElectronicFragment extends Fragment {

        private static final String TAG = "ElectronicFragment";
        /**
         * Assigned in onCreateView, so it is null until the view has been created.
         */
        ExpandableHeightGridView gridview;
        /**
         * Tile labels in display order; values, url and images are parallel, so index N in each
         * must describe the same site and all three must hold 16 entries.
         */
        String[] values ={"Amazon", "Flipkart", "Snapdeal", "Shopclues","PayTM Mall", "TATA CLiQ", "2GUD","Jabong",
                "Myntra", "AJIO","Lifestyle","Pretty Secrets","Nykaa","Zivame","Biba","Clovia"};
        /**
         * Read by position when a tile is tapped; the comma after the last literal adds no
         * element, so the length stays 16.
         */
        String[] url ={
                "https://www.amazon.in/ref=as_li_ss_tl?ie=UTF8&linkCode=sl2&tag=YOUR_ASSOCIATE_TAG&linkId=YOUR_LINK_ID",
                "https://www.flipkart.com/?affid=YOUR_FLIPKART_AFFILIATE_ID",
                "https://linksredirect.com/?pub_id=YOUR_PUB_ID&source=linkkit&url=https%3A%2F%2Fwww.snapdeal.com%2F",
                "https://linksredirect.com/?pub_id=YOUR_PUB_ID&source=linkkit&url=https%3A%2F%2Fwww.shopclues.com%2F",
                "https://linksredirect.com/?pub_id=YOUR_PUB_ID&source=linkkit&url=https%3A%2F%2Fpaytmmall.com",
                "https://linksredirect.com/?pub_id=YOUR_PUB_ID&source=linkkit&url=https%3A%2F%2Fwww.tatacliq.com",
                "https://www.2gud.com/?affid=YOUR_2GUD_AFFILIATE_ID",
                "https://linksredirect.com/?pub_id=YOUR_PUB_ID&source=linkkit&url=https%3A%2F%2Fwww.jabong.com%2F",
                "https://linksredirect.com/?pub_id=YOUR_PUB_ID&source=linkkit&url=https%3A%2F%2Fwww.myntra.com%2F",
                "https://linksredirect.com/?pub_id=YOUR_PUB_ID&source=linkkit&url=https%3A%2F%2Fwww.ajio.com%2F",
                "https://linksredirect.com/?pub_id=YOUR_PUB_ID&source=linkkit&url=https%3A%2F%2Fwww.lifestylestores.com%2F",
                "https://linksredirect.com/?pub_id=YOUR_PUB_ID&source=linkkit&url=https%3A%2F%2Fprettysecrets.com%2F",
                "https://linksredirect.com/?pub_id=YOUR_PUB_ID&source=linkkit&url=https%3A%2F%2Fwww.nykaa.com%2F",
                "https://linksredirect.com/?pub_id=YOUR_PUB_ID&source=linkkit&url=https%3A%2F%2Fwww.zivame.com%2F",
                "https://linksredirect.com/?pub_id=YOUR_PUB_ID&source=linkkit&url=https%3A%2F%2Fwww.biba.in%2F",
                "https://linksredirect.com/?pub_id=YOUR_PUB_ID&source=linkkit&url=https%3A%2F%2Fwww.clovia.com%2F",};

        /**
         * Drawable resource ids used for the tiles and also sent to WebviewActivity under the logo
         * key; images[0] belongs with values[0] and url[0].
         */
        int[] images = {
                R.drawable.amazon,
                R.drawable.flipkart,
                R.drawable.snapdeal,
                R.drawable.shopclues,
                R.drawable.paytmmall,
                R.drawable.tatacliq,
                R.drawable.toogud,
                R.drawable.jabong,
                R.drawable.myntra,
                R.drawable.ajio,
                R.drawable.lifestyle,
                R.drawable.prettysecrets,
                R.drawable.nykaa,
                R.drawable.zivame,
                R.drawable.biba,
                R.drawable.clovia

        };

        /**
         * Builds the grid each time the view is created, so the adapter and listener are
         * re-attached whenever the fragment's view is rebuilt.
         */
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            View v = inflater.inflate(R.layout.shopping_home_fragment, container, false);

            // The cast requires the gridview id in shopping_home_fragment to be an
            // ExpandableHeightGridView; any other widget type there throws ClassCastException
            // here.
            gridview =(ExpandableHeightGridView) v.findViewById(R.id.gridview);
            gridview.setExpanded(true);
            // call adapter
            GridViewAdapter.ShoppingHome  adapter =new GridViewAdapter.ShoppingHome ( getContext(), values, url,  images);
            // The adapter receives the same three arrays the click listener later indexes, which
            // keeps the shown tiles and the opened links in step.
            gridview.setAdapter(adapter);
            // on click item actions
            gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                // position is used directly as an index into url and images; for example, tapping
                // the third tile gives position 2, so url[2] and images[2] go into the intent.
                @Override
                public void onItemClick(AdapterView<?> parent, final View v, int position, long id) {
                    // Checked at tap time rather than once, so the result follows whatever network
                    // is active at that moment; with none, no activity starts.
                    if(isNetworkAvailable()) {
                        String link = url[position];
                        int logo = images[position];
                        // An explicit intent, so the page always opens inside this app's
                        // WebviewActivity rather than an outside browser.
                        Intent i = new Intent(getActivity(), WebviewActivity.class);
                        // The keys "extra.url" and "logo" must match what WebviewActivity reads;
                        // the logo travels as an int resource id, not as image data.
                        i.putExtra("extra.url", link);
                        i.putExtra("logo", logo);
                        // The activity is started first, and only afterwards is the host asked for
                        // its animation.
                        startActivity(i);
                        try {
                            // If the host is not a MainActivity the cast throws; the catch prints
                            // it, so the page has already started and only the animation call is
                            // skipped.
                            MainActivity activity = (MainActivity) getActivity();
                            activity.loadWebViewAnimation();
                        } catch(Exception e) {
                            e.printStackTrace();
                        }
                    }else{
                        // Shown instead of opening anything when isNetworkAvailable returns false.
                        Toast.makeText(getActivity(),"No Internet Connection", Toast.LENGTH_SHORT).show();
                    }
                }
            });
            return v;
        }
        // checking internet connection
        private boolean isNetworkAvailable() {
            // Looked up from the hosting activity on every call rather than cached, so it needs
            // the fragment to be attached when a tap arrives.
            ConnectivityManager connectivityManager
                    = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
            // getActiveNetworkInfo returns null when there is no default network, which the next
            // line turns into false.
            NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
            // isConnectedOrConnecting also accepts a network that is still being set up, so a tap
            // during connection setup opens the page rather than showing the toast.
            return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
        }

    }

   /// Food Fragment

    public static class FoodFragment extends Fragment {

        private static final String TAG = "FoodFragment";
        ExpandableHeightGridView gridview;
        /**
         * Eight labels; as in ElectronicFragment, values, url and images must keep the same length
         * and order.
         */
        String[] values ={"Foodpanda", "Swiggy", "Zomato", "McDonald's","Dominos Pizza", "KFC Chicken", "Pizza Hut","Freshmenu"};
        /**
         * Some entries are direct addresses and others go through a redirect host that carries the
         * URL-encoded destination in its url parameter; either form is passed unchanged to
         * WebviewActivity.
         */
        String[] url ={
                "https://linksredirect.com/?pub_id=YOUR_PUB_ID&source=linkkit&url=https%3A%2F%2Fwww.foodpanda.in%2F",
                "https://linksredirect.com/?pub_id=YOUR_PUB_ID&source=linkkit&url=https%3A%2F%2Fwww.swiggy.com%2F",
                "https://www.zomato.com",
                "https://linksredirect.com/?pub_id=YOUR_PUB_ID&source=linkkit&url=https%3A%2F%2Fwww.mcdelivery.co.in%2F",
                "https://linksredirect.com/?pub_id=YOUR_PUB_ID&source=linkkit&url=https%3A%2F%2Fpizzaonline.dominos.co.in%2F",
                "https://linksredirect.com/?pub_id=YOUR_PUB_ID&source=linkkit&url=https%3A%2F%2Fonline.kfc.co.in%2Foffer%2Flisting",
                "https://linksredirect.com/?pub_id=YOUR_PUB_ID&source=linkkit&url=https%3A%2F%2Fonline.pizzahut.co.in%2F",
                "https://linksredirect.com/?pub_id=YOUR_PUB_ID&source=linkkit&url=https%3A%2F%2Ffreshmenu.com%2F",};
        /**
         * The trailing comma after the last id adds no element, so images still has eight entries
         * to match url.
         */
        int[] images = {
                R.drawable.foodpanda,
                R.drawable.swiggy,
                R.drawable.zomato,
                R.drawable.macdonals,
                R.drawable.dominospizza,
                R.drawable.kfcchicken,
                R.drawable.pizzahut,
                R.drawable.freshmenu,

        };

        /**
         * Same flow as ElectronicFragment: inflate the shared shopping_home_fragment layout, bind
         * this class's own arrays and attach the tap handler.
         */
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            View v = inflater.inflate(R.layout.shopping_home_fragment, container, false);

            gridview =(ExpandableHeightGridView) v.findViewById(R.id.gridview);
            gridview.setExpanded(true);
            // call adapter
            GridViewAdapter.ShoppingHome  adapter =new GridViewAdapter.ShoppingHome ( getContext(), values, url,  images);
            gridview.setAdapter(adapter);
            // on click item actions
            gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, final View v, int position, long id) {
                    // A tap with no active or connecting network falls through to the toast and
                    // leaves the grid as it was.
                    if(isNetworkAvailable()) {
                        String link = url[position];
                        int logo = images[position];
                        // Sends url[position] and images[position] as extras, so a mismatch in
                        // array order would open one site under another's logo.
                        Intent i = new Intent(getActivity(), WebviewActivity.class);
                        i.putExtra("extra.url", link);
                        i.putExtra("logo", logo);
                        startActivity(i);
                        try {
                            // The catch below also covers any exception thrown from
                            // loadWebViewAnimation itself, not only the cast.
                            MainActivity activity = (MainActivity) getActivity();
                            activity.loadWebViewAnimation();
                        } catch(Exception e) {
                            e.printStackTrace();
                        }
                    }else{
                        Toast.makeText(getActivity(),"No Internet Connection", Toast.LENGTH_SHORT).show();
                    }
                }
            });
            return v;
        }
        // checking internet connection
        private boolean isNetworkAvailable() {
            // Duplicate of the check in ElectronicFragment; each nested class keeps its own
            // private copy because the classes share no base type beyond Fragment.
            ConnectivityManager connectivityManager
                    = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
            return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
        }

    }

    /// Recharges Fragment

    public static class RechargeFragment extends Fragment {

        private static final String TAG = "RechargeFragment";
        ExpandableHeightGridView gridview;
        /**
         * Twelve labels spread over two lines; url and images below also hold twelve entries each,
         * in the same order.
         */
        String[] values ={"PayTM", "Mobikwik", "Freecharge", "AirTel","Jio","idea", "Vodafone",
                "BookMyShow", "PVR Cinemas", "Ticket New", "Inox Movies", "Cinepolis"};
        /**
         * Mixes https and plain http addresses; each string is handed to WebviewActivity exactly
         * as written here.
         */
        String[] url ={"https://linksredirect.com/?pub_id=YOUR_PUB_ID&source=linkkit&url=https%3A%2F%2Fpaytm.com",
                "https://linksredirect.com/?pub_id=YOUR_PUB_ID&source=linkkit&url=https%3A%2F%2Fwww.mobikwik.com%2F",
                "https://www.freecharge.in",
                "https://www.airtel.in/prepaid-recharge",
                "https://www.jio.com/Jio/portal/recharge",
                "https://www.ideacellular.com/wps/portal/account/online-recharge",
                "https://shop.vodafone.in/shop/prepaid/easy-online-recharge.jsp",
                "https://linksredirect.com/?pub_id=YOUR_PUB_ID&source=linkkit&url=https%3A%2F%2Fin.bookmyshow.com%2F",
                "https://www.pvrcinemas.com/",
                "https://linksredirect.com/?pub_id=YOUR_PUB_ID&source=linkkit&url=http%3A%2F%2Fwww.ticketnew.com%2F",
                "https://m.inoxmovies.com/",
                "http://www.cinepolisindia.com/"};

        /**
         * Ends without a trailing comma, unlike some sibling arrays; either way the length is
         * twelve.
         */
        int[] images = {
                R.drawable.paytm,
                R.drawable.mobikwik,
                R.drawable.freecharge,
                R.drawable.airtel,
                R.drawable.jio,
                R.drawable.idea,
                R.drawable.vodafone,
                R.drawable.bookmyshow,
                R.drawable.pvrcinemas,
                R.drawable.ticketnew,
                R.drawable.inoxmovies,
                R.drawable.cinepolis};

        /**
         * Inflates the same shared grid layout as the other nested fragments, so a change to
         * shopping_home_fragment affects all six.
         */
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            View v = inflater.inflate(R.layout.shopping_home_fragment, container, false);

            gridview =(ExpandableHeightGridView) v.findViewById(R.id.gridview);
            gridview.setExpanded(true);
            // call adapter
            GridViewAdapter.ShoppingHome  adapter =new GridViewAdapter.ShoppingHome ( getContext(), values, url,  images);
            gridview.setAdapter(adapter);
            // on click item actions
            gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, final View v, int position, long id) {
                    // The network check runs before any array access, so a tap while offline never
                    // reads url or images.
                    if(isNetworkAvailable()) {
                        String link = url[position];
                        int logo = images[position];
                        Intent i = new Intent(getActivity(), WebviewActivity.class);
                        i.putExtra("extra.url", link);
                        i.putExtra("logo", logo);
                        startActivity(i);
                        try {
                            // Works only while hosted by MainActivity; any other host skips the
                            // animation without stopping the page from opening.
                            MainActivity activity = (MainActivity) getActivity();
                            activity.loadWebViewAnimation();
                        } catch(Exception e) {
                            e.printStackTrace();
                        }
                    }else{
                        Toast.makeText(getActivity(),"No Internet Connection", Toast.LENGTH_SHORT).show();
                    }
                }
            });
            return v;
        }
        // checking internet connection
        private boolean isNetworkAvailable() {
            ConnectivityManager connectivityManager
                    = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
            // Returns true for a connected or connecting network and false when none is active.
            return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
        }

    }

// Services Fragment
    public static class ServiceFragment extends Fragment {

        private static final String TAG = "ServiceFragment";
        ExpandableHeightGridView gridview;
        /**
         * Eight labels matching the eight url entries and eight drawables below by index.
         */
        String[] values ={"Olx", "Quikr", "Justdial", "UrbanClap","Cashify","99Acres","Magicbricks", "Commonfloor"};
        /**
         * The final comma adds no element, so url stays at eight entries to match values.
         */
        String[] url ={"https://www.olx.in",
                "https://www.quikr.com",
                "https://t.justdial.com",
                "https://www.urbanclap.com",
                "https://linksredirect.com/?pub_id=YOUR_PUB_ID&source=linkkit&url=https%3A%2F%2Fwww.cashify.in%2F",
                "https://www.99acres.com",
                "https://m.magicbricks.com",
                "https://www.commonfloor.com/",};
        /**
         * Drawable ids in the same order as values; reordering only one of the three arrays
         * mismatches label, link and logo.
         */
        int[] images = {
                R.drawable.olx,
                R.drawable.quikr,
                R.drawable.justdial,
                R.drawable.urbanclap,
                R.drawable.cashify,
                R.drawable.acres,
                R.drawable.magicbricks,
                R.drawable.commonfloor

        };

        /**
         * Same construction as the other nested fragments; only the arrays bound to the adapter
         * differ.
         */
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            View v = inflater.inflate(R.layout.shopping_home_fragment, container, false);

            gridview =(ExpandableHeightGridView) v.findViewById(R.id.gridview);
            gridview.setExpanded(true);
            // call adapter
            GridViewAdapter.ShoppingHome  adapter =new GridViewAdapter.ShoppingHome ( getContext(), values, url,  images);
            gridview.setAdapter(adapter);
            // on click item actions
            gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, final View v, int position, long id) {
                    // Reads connectivity fresh for every tap through this class's own
                    // isNetworkAvailable.
                    if(isNetworkAvailable()) {
                        String link = url[position];
                        int logo = images[position];
                        Intent i = new Intent(getActivity(), WebviewActivity.class);
                        // The URL extra key must stay "extra.url" and the logo key "logo" for
                        // WebviewActivity to find them.
                        i.putExtra("extra.url", link);
                        i.putExtra("logo", logo);
                        startActivity(i);
                        try {
                            // Failures in the cast or the animation call are printed and
                            // swallowed, so the tap never crashes after the activity has started.
                            MainActivity activity = (MainActivity) getActivity();
                            activity.loadWebViewAnimation();
                        } catch(Exception e) {
                            e.printStackTrace();
                        }
                    }else{
                        Toast.makeText(getActivity(),"No Internet Connection", Toast.LENGTH_SHORT).show();
                    }
                }
            });
            return v;
        }
        // checking internet connection
        private boolean isNetworkAvailable() {
            // Needs getActivity to return the hosting activity, so it must only run while the
            // fragment is attached.
            ConnectivityManager connectivityManager
                    = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
            return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
        }

    }

    // Car Fragment

    public static class CarFragment extends Fragment {

        private static final String TAG = "CarFragment";
        ExpandableHeightGridView gridview;
        /**
         * The smallest list here, four entries; url and images below must also hold four.
         */
        String[] values ={"CarDekho", "BikeDekho", "CarTrade", "Carwale"};
        /**
         * The trailing comma after the last literal leaves the length at four.
         */
        String[] url ={
                "https://www.cardekho.com",
                "https://www.bikedekho.com",
                "https://m.cartrade.com",
                "https://www.carwale.com/m/",};
        /**
         * Four drawable ids in label order; images[3] pairs with values[3] and url[3].
         */
        int[] images = {
                R.drawable.cardekho,
                R.drawable.bikedekho,
                R.drawable.cartrade,
                R.drawable.carwale

        };

        /**
         * Builds the grid from this class's four-entry arrays using the same layout and adapter
         * type as its siblings.
         */
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            View v = inflater.inflate(R.layout.shopping_home_fragment, container, false);

            gridview =(ExpandableHeightGridView) v.findViewById(R.id.gridview);
            gridview.setExpanded(true);
            // call adapter
            GridViewAdapter.ShoppingHome  adapter =new GridViewAdapter.ShoppingHome ( getContext(), values, url,  images);
            gridview.setAdapter(adapter);
            // on click item actions
            gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, final View v, int position, long id) {
                    // Offline taps produce the toast and nothing else; online taps start
                    // WebviewActivity.
                    if(isNetworkAvailable()) {
                        String link = url[position];
                        int logo = images[position];
                        Intent i = new Intent(getActivity(), WebviewActivity.class);
                        i.putExtra("extra.url", link);
                        i.putExtra("logo", logo);
                        startActivity(i);
                        try {
                            // The host is cast to MainActivity only after startActivity, so a
                            // failing cast cannot stop the page from opening.
                            MainActivity activity = (MainActivity) getActivity();
                            activity.loadWebViewAnimation();
                        } catch(Exception e) {
                            e.printStackTrace();
                        }
                    }else{
                        Toast.makeText(getActivity(),"No Internet Connection", Toast.LENGTH_SHORT).show();
                    }
                }
            });
            return v;
        }
        // checking internet connection
        private boolean isNetworkAvailable() {
            // Same connectivity test as the other nested classes; null active network info means
            // offline.
            ConnectivityManager connectivityManager
                    = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
            return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
        }
    }

    /**
     * Last of the six nested fragments, public static for the same re-creation reason, with twelve
     * entries per array.
     */
    public static class TravelFragment extends Fragment {

        private static final String TAG = "TravelFragment";
        ExpandableHeightGridView gridview;
        /**
         * Twelve labels over two lines; the order here fixes the order of url and images below.
         */
        String[] values ={"MakeMyTrip", "Cleartrip", "Ease My Trip", "Expedia","Yatra", "IRCTC", "ixigo", "Goibibo",
               "Trivago", "Oyo Rooms","Redbus","Booking"};
        /**
         * Redirect entries carry their destination URL-encoded in the url parameter, while direct
         * entries are plain addresses; both are opened as written.
         */
        String[] url ={"https://linksredirect.com/?pub_id=YOUR_PUB_ID&source=linkkit&url=https%3A%2F%2Fwww.makemytrip.com%2Fflights",
                "https://linksredirect.com/?pub_id=YOUR_PUB_ID&source=linkkit&url=https%3A%2F%2Fwww.cleartrip.com%2F",
                "https://linksredirect.com/?pub_id=YOUR_PUB_ID&source=linkkit&url=https%3A%2F%2Fwww.easemytrip.com%2F",
                "https://linksredirect.com/?pub_id=YOUR_PUB_ID&source=linkkit&url=https%3A%2F%2Fwww.expedia.co.in%2F",
                "https://www.yatra.com",
                "https://www.irctc.co.in",
                "https://linksredirect.com/?pub_id=YOUR_PUB_ID&source=linkkit&url=https%3A%2F%2Fwww.ixigo.com%2F",
                "http://www.goibibo.com",
                "https://www.trivago.in",
                "https://www.oyorooms.com",
                "https://m.redbus.in",
                "https://linksredirect.com/?pub_id=YOUR_PUB_ID&source=linkkit&url=https%3A%2F%2Fwww.booking.com%2Findex.html"};
        /**
         * Twelve drawable ids, one per label, in the same order as values and url.
         */
        int[] images = {
                R.drawable.makemytrip,
                R.drawable.cleartrip,
                R.drawable.easemytrip,
                R.drawable.expedia,
                R.drawable.yatra,
                R.drawable.irctc,
                R.drawable.ixigo,
                R.drawable.goibibo,
                R.drawable.trivago,
                R.drawable.oyorooms,
                R.drawable.redbus,
                R.drawable.booking};
        /**
         * Shares the layout, adapter type and tap flow of the other nested fragments; only the
         * three arrays differ.
         */
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            View v = inflater.inflate(R.layout.shopping_home_fragment, container, false);

            gridview =(ExpandableHeightGridView) v.findViewById(R.id.gridview);
            gridview.setExpanded(true);
            // call adapter
            GridViewAdapter.ShoppingHome  adapter =new GridViewAdapter.ShoppingHome ( getContext(), values, url,  images);
            gridview.setAdapter(adapter);
            // on click item actions
            gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, final View v, int position, long id) {
                    // When a network is active or still connecting, the tapped link opens;
                    // otherwise only the toast appears.
                    if(isNetworkAvailable()) {
                        String link = url[position];
                        int logo = images[position];
                        Intent i = new Intent(getActivity(), WebviewActivity.class);
                        i.putExtra("extra.url", link);
                        i.putExtra("logo", logo);
                        startActivity(i);
                        try {
                            // On a non-MainActivity host the cast throws and is printed, leaving
                            // the already started page open.
                            MainActivity activity = (MainActivity) getActivity();
                            activity.loadWebViewAnimation();
                        } catch(Exception e) {
                            e.printStackTrace();
                        }
                    }else{
                        Toast.makeText(getActivity(),"No Internet Connection", Toast.LENGTH_SHORT).show();
                    }
                }
            });
            return v;
        }
        // checking internet connection
        private boolean isNetworkAvailable() {
            ConnectivityManager connectivityManager
                    = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
            // A connecting network counts as available here, the same rule the five sibling
            // classes apply.
            return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
        }
    }
}
