/*
 * Builds four grids of website tiles, each a static nested fragment that keeps parallel arrays of
 * labels, web addresses and drawable ids. The rail grid also keeps a second line of text per tile.
 * Each nested fragment inflates a layout, gives its arrays to a GridViewAdapter adapter and
 * registers a click listener. A click first checks the active network: with none it shows a toast,
 * and otherwise it sends the tapped tile's address and drawable id to WebviewActivity under
 * "extra.url" and "logo", then asks the host MainActivity to run loadWebViewAnimation. The outer
 * fragment only inflates the shared layout.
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
 * Outer holder for the nested grid fragments; by itself it shows the shopping_fragment layout and
 * attaches no adapter or click listener to anything in it.
 */
public class ShoppingFragment extends Fragment {

    private static final String TAG = "ShoppingFragment";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false, so the fragment manager, not the inflater, adds the returned view
        // to container; container is still passed so the root's layout parameters resolve against
        // it.
        return inflater.inflate(R.layout.shopping_fragment, container, false);
    }

    /**
     * Grid of 24 retail sites. values, url and images are read by the same grid position, so entry
     * k of each must describe the same tile; adding, removing or reordering a site means editing
     * all three arrays at the same index.
     */
    public static class ElectronicFragment extends Fragment {

        private static final String TAG = "ElectronicFragment";


        /**
         * Assigned in onCreateView from the inflated layout, so it is null until the view has been
         * created.
         */
        ExpandableHeightGridView gridview;
        /**
         * Tile labels, 24 entries; position k here belongs with url[k] and images[k].
         */
        String[] values = new String[]{
                "Amazon",
                "Flipkart",
                "Snapdeal",
                "Shopclues",
                "PayTM Mall",
                "TATA CLiQ",
                "2GUD",
                "Jabong",
                "Myntra",
                "AJIO",
                "Lifestyle",
                "Pretty Secrets",
                "Nykaa",
                "Zivame",
                "Biba",
                "Clovia",
                "Koovs",
                "Vishal Megamart",
                "Shoppers Stop",
                "Reebok",
                "Adidas",
                "Max Fashion",
                "Jockey",
                "Levis"

        };
        /**
         * Addresses opened by a click. onItemClick indexes this array with the tapped position, so
         * it needs at least as many entries as the adapter shows, or a tap throws
         * ArrayIndexOutOfBoundsException. Most entries go through a redirect host with the target
         * site percent-encoded in its url parameter, where %3A%2F%2F stands for "://". The
         * trailing comma after the last entry adds no element.
         */
        String[] url = new String[]{
                "https://www.amazon.in/ref=as_li_ss_tl?ie=UTF8&linkCode=sl2&tag=YOUR_ASSOCIATE_TAG&linkId=YOUR_LINK_ID",
                "https://www.flipkart.com/?affid=YOUR_AFFILIATE_ID",
                "https://linksredirect.com/?pub_id=YOUR_PUB_ID&source=linkkit&url=https%3A%2F%2Fwww.snapdeal.com%2F",
                "https://linksredirect.com/?pub_id=YOUR_PUB_ID&source=linkkit&url=https%3A%2F%2Fwww.shopclues.com%2F",
                "https://linksredirect.com/?pub_id=YOUR_PUB_ID&source=linkkit&url=https%3A%2F%2Fpaytmmall.com",
                "https://linksredirect.com/?pub_id=YOUR_PUB_ID&source=linkkit&url=https%3A%2F%2Fwww.tatacliq.com",
                "https://www.2gud.com/?affid=YOUR_AFFILIATE_ID",
                "https://linksredirect.com/?pub_id=YOUR_PUB_ID&source=linkkit&url=https%3A%2F%2Fwww.jabong.com%2F",
                "https://linksredirect.com/?pub_id=YOUR_PUB_ID&source=linkkit&url=https%3A%2F%2Fwww.myntra.com%2F",
                "https://linksredirect.com/?pub_id=YOUR_PUB_ID&source=linkkit&url=https%3A%2F%2Fwww.ajio.com%2F",
                "https://linksredirect.com/?pub_id=YOUR_PUB_ID&source=linkkit&url=https%3A%2F%2Fwww.lifestylestores.com%2F",
                "https://linksredirect.com/?pub_id=YOUR_PUB_ID&source=linkkit&url=https%3A%2F%2Fprettysecrets.com%2F",
                "https://linksredirect.com/?pub_id=YOUR_PUB_ID&source=linkkit&url=https%3A%2F%2Fwww.nykaa.com%2F",
                "https://linksredirect.com/?pub_id=YOUR_PUB_ID&source=linkkit&url=https%3A%2F%2Fwww.zivame.com%2F",
                "https://linksredirect.com/?pub_id=YOUR_PUB_ID&source=linkkit&url=https%3A%2F%2Fwww.biba.in%2F",
                "https://linksredirect.com/?pub_id=YOUR_PUB_ID&source=linkkit&url=https%3A%2F%2Fwww.clovia.com%2F",
                "https://linksredirect.com/?pub_id=YOUR_PUB_ID&source=linkkit&url=https%3A%2F%2Fwww.koovs.com%2F",
                "https://linksredirect.com/?pub_id=YOUR_PUB_ID&source=linkkit&url=https%3A%2F%2Fwww.myvishal.com%2F",
                "https://linksredirect.com/?pub_id=YOUR_PUB_ID&source=linkkit&url=https%3A%2F%2Fwww.shoppersstop.com%2F",
                "https://linksredirect.com/?pub_id=YOUR_PUB_ID&source=linkkit&url=https%3A%2F%2Fshop4reebok.com",
                "https://linksredirect.com/?pub_id=YOUR_PUB_ID&source=linkkit&url=https%3A%2F%2Fshop.adidas.co.in",
                "https://linksredirect.com/?pub_id=YOUR_PUB_ID&source=linkkit&url=https%3A%2F%2Fwww.maxfashion.in%2F",
                "https://linksredirect.com/?pub_id=YOUR_PUB_ID&source=linkkit&url=https%3A%2F%2Fwww.jockeyindia.com%2F",
                "https://linksredirect.com/?pub_id=YOUR_PUB_ID&source=linkkit&url=https%3A%2F%2Fwww.levi.in",
                };
        /**
         * Drawable ids in tile order; the tapped tile's id is also forwarded to WebviewActivity as
         * the "logo" extra.
         */
        int[] images = new int[]{R.drawable.amazon,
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
                R.drawable.clovia,
                R.drawable.koovs,
                R.drawable.vishalmegamart,
                R.drawable.shoppersstop,
                R.drawable.reebok,
                R.drawable.adidas,
                R.drawable.maxfashion,
                R.drawable.jockey,
                R.drawable.levis
        };


        /**
         * Fills the grid with the same arrays that the click handler reads. Because the adapter
         * and the listener share values, url and images, the position i that onItemClick receives
         * is a direct index into all three.
         */
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            View view = inflater.inflate(R.layout.shopping_fragment, container, false);
            gridview = (ExpandableHeightGridView) view.findViewById(R.id.gridview);
            gridview.setExpanded(true);
            // getContext() is non-null here because onCreateView runs only while the fragment is
            // attached to a host.
            GridViewAdapter.Shopping shopping = new GridViewAdapter.Shopping(getContext(), values, url, images);
            gridview.setAdapter(shopping);
            gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> adapterView, View v, int i, long l) {

                    // Connectivity is checked on each tap rather than once when the view is built.
                    // A connection lost after the grid appeared therefore shows the toast and
                    // launches nothing.
                    if (!isNetworkAvailable()) {

                        Toast.makeText(getActivity(), "No Internet Connection", Toast.LENGTH_SHORT).show();
                    } else {

                        // For i = 0 this picks the first address and the first drawable, the pair
                        // that belongs to the first tile.
                        String siteurl = url[i];
                        int site_logo = images[i];
                        Intent intent = new Intent(getActivity(), WebviewActivity.class);
                        // The extras are keyed by plain string literals that are repeated in all
                        // four listeners, so renaming a key means changing every fragment as well
                        // as the reader in WebviewActivity.
                        intent.putExtra("extra.url", siteurl);
                        intent.putExtra("logo", site_logo);
                        // startActivity is called before the animation call, so the new activity
                        // has already been requested when the host plays loadWebViewAnimation.
                        startActivity(intent);
                        // The cast assumes the host is MainActivity. Under any other host the
                        // ClassCastException is caught and printed, so the page still opens, just
                        // without the animation.
                        try {
                            MainActivity activity = (MainActivity) getActivity();
                            activity.loadWebViewAnimation();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                }
            });

            return view;
        }
        /**
         * Returns true only when getActiveNetworkInfo reports a network that is connected or still
         * connecting. That call gives null when there is no default network, and the && stops
         * before isConnectedOrConnecting is called on null. A network that is still connecting
         * counts as available, so a tap in that window still launches the page.
         */
        private boolean isNetworkAvailable() {
            ConnectivityManager connectivityManager = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
            return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
        }
    }

    /**
     * Grid of news sites. values, url and images are parallel arrays of 21 entries each.
     */
    public static class HindinewsFragment extends Fragment {

        private static final String TAG = "HindinewsFragment";

        /**
         * Assigned in onCreateView; each new view replaces the previous grid reference.
         */
        ExpandableHeightGridView gridview;
        // Display names shown in the grid
        String[] values = new String[]{
                "Times Of India",
                "The Hindu",
                "Economic Times",
                "Hindustan Times",
                "Indian Express",
                "India Today",
                "BBC",
                "NDTV",
                "English Jagran",
                "दैनिक जागरण",
                "हिंदुस्तान",
                "नवभारत टाइम्स",
                "NDTV इंडिया",
                "आज तक",
                "News18 इंडिया",
                "दैनिक भास्कर",
                "प्रभात खबर",
                "अमर उजाला",
                "जनसत्ता",
                "पंजाब केसरी",
                "दूरदर्शन न्यूज़",


        };
        // Site addresses opened on click
        String[] url = new String[]{
                "https://m.timesofindia.com",
                "http://www.thehindu.com",
                "https://m.economictimes.com",
                "http://m.hindustantimes.com",
                "http://indianexpress.com",
                "http://m.indiatoday.in",
                "http://www.bbc.com",
                "https://www.ndtv.com",
                "http://english.jagran.com",
                "http://m.jagran.com",
                "http://m.livehindustan.com",
                "https://m.navbharattimes.indiatimes.com",
                "https://khabar.ndtv.com",
                "https://m.aajtak.in",
                "https://hindi.news18.com",
                "https://m.bhaskar.com",
                "http://www.prabhatkhabar.com",
                "http://www.amarujala.com",
                "http://www.jansatta.com",
                "http://m.punjabkesari.in",
                "http://ddnews.gov.in/hi/",
        };

        /**
         * Logo drawables in the same order as values and url; the tapped entry goes to
         * WebviewActivity as the "logo" extra.
         */
        int[] images = new int[]{R.drawable.timesofindia,
                R.drawable.thehindu,
                R.drawable.economictimes,
                R.drawable.hindustantimes,
                R.drawable.indianexpress,
                R.drawable.indiatoday,
                R.drawable.bbc,
                R.drawable.ndtv,
                R.drawable.englishjagran,
                R.drawable.jagran,
                R.drawable.hindustan,
                R.drawable.navbharattimes,
                R.drawable.khabarndtv,
                R.drawable.aajtak,
                R.drawable.news18,
                R.drawable.bhaskar,
                R.drawable.prabhatkhabar,
                R.drawable.amarujala,
                R.drawable.jansatta,
                R.drawable.punjabkesari,
                R.drawable.ddnews
        };

        /**
         * Inflates shopping_fragment, the same layout the retail grid uses, then attaches a
         * Shopping adapter built from this class's three arrays.
         */
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            View view = inflater.inflate(R.layout.shopping_fragment, container, false);
            gridview = (ExpandableHeightGridView) view.findViewById(R.id.gridview);
            gridview.setExpanded(true);
            GridViewAdapter.Shopping shopping = new GridViewAdapter.Shopping(getContext(), values, url, images);
            gridview.setAdapter(shopping);
            // The listener keeps a reference to this fragment through the anonymous class, which
            // is how it reaches url, images and isNetworkAvailable.
            gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> adapterView, View v, int i, long l) {

                    // Offline taps end here with a short toast and no navigation.
                    if (!isNetworkAvailable()) {

                        Toast.makeText(getActivity(), "No Internet Connection", Toast.LENGTH_SHORT).show();
                    } else {

                        // Reads the address and logo by grid position; for i = 9 this takes the
                        // tenth entry of each array.
                        String siteurl= url[i];
                        int site_logo = images[i];
                        Intent intent = new Intent(getActivity(), WebviewActivity.class);
                        intent.putExtra("extra.url", siteurl);
                        intent.putExtra("logo", site_logo);
                        // The new activity is started from this fragment, so the fragment must
                        // still be attached when the tap arrives.
                        startActivity(intent);
                        // A host other than MainActivity fails the cast; the exception is printed
                        // and the click otherwise completes normally.
                        try {
                            MainActivity activity = (MainActivity) getActivity();
                            activity.loadWebViewAnimation();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                }
            });

            return view;
        }
        /**
         * Same test as the other grids: no default network, or one that is neither connected nor
         * connecting, returns false and blocks the click.
         */
        private boolean isNetworkAvailable() {
            ConnectivityManager connectivityManager = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
            return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
        }
    }

    /**
     * Grid of 21 travel sites, built and clicked in the same way as the retail grid. Its three
     * arrays must stay the same length and in the same order.
     */
    public static class TravelFragment extends Fragment {

        private static final String TAG = "TravelFragment";


        ExpandableHeightGridView gridview;
        /**
         * Labels in tile order, 21 entries matching url and images below.
         */
        String[] values = new String[]{
                "MakeMyTrip",
                "Cleartrip",
                "Ease My Trip",
                "Expedia",
                "Yatra",
                "IRCTC",
                "ixigo",
                "Goibibo",
                "Trivago",
                "Oyo Rooms",
                "Redbus",
                "Booking",
                "Hotels",
                "Jetairways",
                "Malaysia Airlines",
                "MyBusTickets",
                "Qatar Airways",
                "Travel Guru",
                "Travel Spice",
                "Tripsta",
                "Zoomcar"

        };
        /**
         * 21 addresses. Some open a site directly, and others pass the site as a percent-encoded
         * url parameter of a redirect host. The trailing comma adds no element.
         */
        String[] url = new String[]{
                "https://linksredirect.com/?pub_id=YOUR_PUB_ID&source=linkkit&url=https%3A%2F%2Fwww.makemytrip.com%2Fflights",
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
                "https://linksredirect.com/?pub_id=YOUR_PUB_ID&source=linkkit&url=https%3A%2F%2Fwww.booking.com%2Findex.html",
                "https://linksredirect.com/?pub_id=YOUR_PUB_ID&source=linkkit&url=https%3A%2F%2Fin.hotels.com",
                "https://linksredirect.com/?pub_id=YOUR_PUB_ID&source=linkkit&url=https%3A%2F%2Fwww.jetairways.com%2FEN%2FIN%2FHome.aspx",
                "https://linksredirect.com/?pub_id=YOUR_PUB_ID&source=linkkit&url=https%3A%2F%2Fwww.malaysiaairlines.com%2Fmy%2Fen.html",
                "https://linksredirect.com/?pub_id=YOUR_PUB_ID&source=linkkit&url=https%3A%2F%2Fwww.mybustickets.in%2F",
                "https://linksredirect.com/?pub_id=YOUR_PUB_ID&source=linkkit&url=https%3A%2F%2Fwww.qatarairways.com%2Fen-in%2Fhomepage.html",
                "https://linksredirect.com/?pub_id=YOUR_PUB_ID&source=linkkit&url=https%3A%2F%2Fwww.travelguru.com%2F",
                "https://linksredirect.com/?pub_id=YOUR_PUB_ID&source=linkkit&url=https%3A%2F%2Fwww.travelspice.com%2F",
                "https://linksredirect.com/?pub_id=YOUR_PUB_ID&source=linkkit&url=https%3A%2F%2Fwww.tripsta.com%2F",
                "https://linksredirect.com/?pub_id=YOUR_PUB_ID&source=linkkit&url=https%3A%2F%2Fwww.zoomcar.com%2F",

        };

        /**
         * Drawable ids for the 21 tiles; the comma-free last line and the blank line after it add
         * nothing to the count.
         */
        int[] images = new int[]{R.drawable.makemytrip,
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
                R.drawable.booking,
                R.drawable.hotels,
                R.drawable.jetairways,
                R.drawable.malaysiaairlines,
                R.drawable.mybustickets,
                R.drawable.qatarairways,
                R.drawable.travelguru,
                R.drawable.travelspice,
                R.drawable.tripsta,
                R.drawable.zoomcar

        };


        /**
         * Reuses the shopping_fragment layout and the Shopping adapter; only the arrays differ
         * from the other shopping-layout grids.
         */
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            View view = inflater.inflate(R.layout.shopping_fragment, container, false);
            gridview = (ExpandableHeightGridView) view.findViewById(R.id.gridview);
            gridview.setExpanded(true);
            GridViewAdapter.Shopping shopping = new GridViewAdapter.Shopping(getContext(), values, url, images);
            gridview.setAdapter(shopping);
            // Registered after setAdapter, so a tap always maps to a tile the adapter has already
            // drawn.
            gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> adapterView, View v, int i, long l) {

                    // A false result shows "No Internet Connection" and returns without touching
                    // url or images.
                    if (!isNetworkAvailable()) {

                        Toast.makeText(getActivity(), "No Internet Connection", Toast.LENGTH_SHORT).show();
                    } else {

                        // The tile at position i supplies both the page address and the logo, so a
                        // mismatch between arrays would open one site under another's logo.
                        String siteurl= url[i];
                        int site_logo = images[i];
                        Intent intent = new Intent(getActivity(), WebviewActivity.class);
                        intent.putExtra("extra.url", siteurl);
                        intent.putExtra("logo", site_logo);
                        startActivity(intent);
                        // loadWebViewAnimation exists only on MainActivity; the try block keeps a
                        // cast failure from stopping the click after the page has been launched.
                        try {
                            MainActivity activity = (MainActivity) getActivity();
                            activity.loadWebViewAnimation();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                }
            });

            return view;
        }
        /**
         * getActiveNetworkInfo may return null when no network is the default; the null check
         * comes first so the method returns false instead of throwing.
         */
        private boolean isNetworkAvailable() {
            ConnectivityManager connectivityManager = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
            return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
        }

    }

    /**
     * Grid of 18 rail-service tiles. Unlike the others, it uses the rail_fragment layout and a
     * Rail adapter that also takes a subtitle array, so four parallel arrays must stay aligned by
     * index.
     */
    public static class RailFragment extends Fragment {

        private static final String TAG = "RailFragment";

        /**
         * Set from the rail_fragment layout, which must also contain a view with id gridview of
         * this type, or the cast fails.
         */
        ExpandableHeightGridView gridview;
        /**
         * Main tile labels, 18 entries. The labels are not unique, since "Train" appears twice.
         * Clicks look up by index and never by label, so repeated labels are harmless, and
         * sub_rail tells the two tiles apart.
         */
        String[] values_rail = new String[]{
                "PNR Status",
                "Running Status",
                "Seat",
                "Train",
                "Train",
                "Live Station",
                "Train Route",
                "Platform",
                "Fare",
                "Refund",
                "Seat Map",
                "Cancellation",
                "Cancelled",
                "Diverted",
                "Rescheduled",
                "Book Ticket",
                "NTES",
                "eRail.in"

        };
        /**
         * Second-line text for each tile, aligned with values_rail; "Train List" repeats for three
         * neighbouring tiles that differ only in their main label.
         */
        String[] sub_rail = new String[]{
                "Search PNR Status",
                "Spot your Train",
                "Availability",
                "Between Station",
                "by Name and No.",
                "Train in next 12 hr",
                "Find Train Route",
                "Platform Locator",
                "Fare Calculator",
                "Refund Calculator",
                "View Seat Map",
                "Charges & Refund",
                "Train List",
                "Train List",
                "Train List",
                "Online on IRCTC",
                "Train Enquiry",
                "Railway Enquiry"

        };
        /**
         * One address per tile; index 4 ("by Name and No.") opens the same page as index 1,
         * because each click reads only its own slot.
         */
        String[] url_rail = new String[]{
                "https://erail.in/pnr-status",
                "https://erail.in/train-running-status",
                "https://paytm.com/train-tickets/seat-availability",
                "https://erail.in/trains-between-stations",
                "https://erail.in/train-running-status",
                "https://erail.in/station-live",
                "https://erail.in/train-enquiry",
                "https://www.ixigo.com/trains/platform-locator",
                "https://erail.in/train-fare",
                "https://www.ixigo.com/trains/irctc-cancellation-charges-calculator",
                "https://www.ixigo.com/trains/seat-berth-map",
                "https://erail.in/railway-ticket-cancellation-charges",
                "https://runningstatus.in/cancelledtrains",
                "https://runningstatus.in/divertedtrains",
                "https://runningstatus.in/rescheduledtrains",
                "https://www.irctc.co.in",
                "https://enquiry.indianrail.gov.in/mntes",
                "https://erail.in/"
        };
        /**
         * Icon ids in tile order; each is shown in the grid and also sent as the "logo" extra when
         * its tile is tapped.
         */
        int[] images_rail = new int[]{R.drawable.ic_pnrstatus,
                R.drawable.ic_runningstatus,
                R.drawable.ic_seatavailability,
                R.drawable.ic_trainbetween,
                R.drawable.ic_trainbyname,
                R.drawable.ic_livestation,
                R.drawable.ic_route,
                R.drawable.ic_platform,
                R.drawable.ic_fare,
                R.drawable.ic_refundcalculator,
                R.drawable.ic_seatmap,
                R.drawable.ic_cancellationcharge,
                R.drawable.ic_cancelled,
                R.drawable.ic_diverted,
                R.drawable.ic_rescheduled,
                R.drawable.irctc_rail,
                R.drawable.ntes_logo,
                R.drawable.erail
        };

        /**
         * Builds the rail grid, with the same click flow as the other grids but different arrays,
         * layout and adapter.
         */
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            // rail_fragment, not shopping_fragment, so the rail grid's layout can change
            // independently of the three site grids.
            View view = inflater.inflate(R.layout.rail_fragment, container, false);
            gridview = (ExpandableHeightGridView) view.findViewById(R.id.gridview);
            gridview.setExpanded(true);
            // The Rail adapter receives the subtitles as its third argument, before the addresses
            // and icons.
            GridViewAdapter.Rail rail = new GridViewAdapter.Rail(getContext(), values_rail, sub_rail, url_rail, images_rail);
            gridview.setAdapter(rail);
            gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> adapterView, View v, int i, long l) {

                    if (!isNetworkAvailable()) {

                        Toast.makeText(getActivity(), "No Internet Connection", Toast.LENGTH_SHORT).show();
                    } else {

                        // For i = 0 this opens the first address with the first icon, the PNR
                        // Status tile.
                        String siteurl= url_rail[i];
                        int site_logo = images_rail[i];
                        Intent intent = new Intent(getActivity(), WebviewActivity.class);
                        intent.putExtra("extra.url", siteurl);
                        intent.putExtra("logo", site_logo);
                        startActivity(intent);
                        // As in the other grids, a failed cast or a host without the animation is
                        // printed and does not undo the launched activity.
                        try {
                            MainActivity activity = (MainActivity) getActivity();
                            activity.loadWebViewAnimation();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                }
            });

            return view;
        }
        /**
         * Called on every tap; a null network or one that is neither connected nor connecting
         * returns false, so the toast is shown instead.
         */
        private boolean isNetworkAvailable() {
            ConnectivityManager connectivityManager = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
            return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
        }
    }
}
