/*
 * Supplies list adapters for grid screens. Each static nested class extends BaseAdapter around
 * parallel arrays passed to its constructor. getCount returns the length of one array, and getView
 * indexes all the others by the same position. Each getView reuses the recycled row view if one is
 * given, otherwise inflates the adapter's own item layout, then fills image and text views by
 * fixed ids. Every adapter here returns null from getItem and 0 from getItemId, so callers look up
 * row data by position in the arrays they passed in. The outer class keeps only a context and one
 * string array.
 */
package com.sylelor.indianrail;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * The outer adapter stores only context and values, and its row count is values.length.
 */
public class GridViewAdapter extends BaseAdapter {
    Context context;
    LayoutInflater layoutInflater;
    View view;
    private final String[] values;

    public GridViewAdapter(Context context, String[] values,String[] values2,int[] values3){
        this.context = context;
        this.values = values;
    }
    @Override
    public int getCount() {
        return values.length;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {

        return this.view;
    }

    // Rail Gridview Adapter
    public static class Rail extends BaseAdapter{
        Context context;
        LayoutInflater layoutInflater;
        View view;
        private final String[] values_rail;
        private final String[] sub_rail;
        private final String[] url_rail;
        private final int[] images_rail;

        public Rail(Context context, String[] values_rail,String[] sub_rail,String[] url_rail,int[] images_rail){

            this.context = context;
            this.values_rail = values_rail;
            this.sub_rail = sub_rail;
            this.url_rail = url_rail;
            this.images_rail = images_rail;
        }
        @Override
        public int getCount() {
            return values_rail.length;
        }

        /**
         * getItem returns null and getItemId returns 0 for every position, so the row ids cannot
         * tell rows apart. Click handlers have to use the position to index the caller's arrays.
         */
        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View view, ViewGroup parent) {
            if (view == null) {
                LayoutInflater inflater = (LayoutInflater) context
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                view = inflater.inflate(R.layout.gridview_item_rail, parent, false);

            }
            // findViewById returns null if gridview_item_rail lacks any of these ids, and the
            // setter on the next line then throws NullPointerException. The ids sgviv, sgvtitle
            // and sgvurl are shared by several item layouts in this file.
            ImageView imageView = (ImageView) view.findViewById(R.id.sgviv);
            imageView.setImageResource(images_rail[position]);
            TextView textView = (TextView) view.findViewById(R.id.sgvtitle);
            textView.setText(values_rail[position]);
            TextView textView2 = (TextView) view.findViewById(R.id.subtitlegv);
            textView2.setText(sub_rail[position]);
            TextView textView3 = (TextView) view.findViewById(R.id.sgvurl);
            textView3.setText(url_rail[position]);
            return view;
        }
    }

    /**
     * Deals adapter: titles, url texts and image ids, without a subtitle. The count comes from
     * values_deal, and url_deal and images_deal must be at least as long.
     */
    public static class Deals extends BaseAdapter{
        Context context;
        LayoutInflater layoutInflater;
        View view;
        private final String[] values_deal;

        private final String[] url_deal;
        private final int[] images_deal;

        public Deals(Context context, String[] values_deal,String[] url_deal,int[] images_deal){

            this.context = context;
            this.values_deal = values_deal;

            this.url_deal = url_deal;
            this.images_deal = images_deal;
        }
        @Override
        public int getCount() {
            return values_deal.length;
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View view, ViewGroup parent) {
            // The row is inflated with parent and attachToRoot false, so the layout parameters of
            // the item's root are kept and the grid itself adds the view.
            if (view == null) {
                LayoutInflater inflater = (LayoutInflater) context
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                view = inflater.inflate(R.layout.gridview_item_deals, parent, false);
            }
            ImageView imageView = (ImageView) view.findViewById(R.id.sgviv);
            imageView.setImageResource(images_deal[position]);
            TextView textView = (TextView) view.findViewById(R.id.sgvtitle);
            textView.setText(values_deal[position]);


            TextView textView3 = (TextView) view.findViewById(R.id.sgvurl);
            textView3.setText(url_deal[position]);
            return view;
        }
    }
    /**
     * Multi adapter, the same shape as Deals but with the gridview_item_multi layout. The count is
     * values_multi.length.
     */
    public static class Multi extends BaseAdapter{
        Context context;
        LayoutInflater layoutInflater;
        View view;
        private final String[] values_multi;

        private final String[] url_multi;
        private final int[] images_multi;

        public Multi(Context context, String[] values_multi,String[] url_multi,int[] images_multi){

            this.context = context;
            this.values_multi = values_multi;

            this.url_multi = url_multi;
            this.images_multi = images_multi;
        }
        @Override
        public int getCount() {
            return values_multi.length;
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View view, ViewGroup parent) {
            if (view == null) {
                LayoutInflater inflater = (LayoutInflater) context
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                view = inflater.inflate(R.layout.gridview_item_multi, parent, false);
            }
            // setImageResource takes a drawable resource id from images_multi, so each entry must
            // be a valid resource id, or Resources.NotFoundException is thrown.
            ImageView imageView = (ImageView) view.findViewById(R.id.sgviv);
            imageView.setImageResource(images_multi[position]);
            TextView textView = (TextView) view.findViewById(R.id.sgvtitle);
            textView.setText(values_multi[position]);


            TextView textView3 = (TextView) view.findViewById(R.id.sgvurl);
            textView3.setText(url_multi[position]);
            return view;
        }
    }
    // Share Gridview Adapter
    public static class Share extends BaseAdapter{
        Context context;
        LayoutInflater layoutInflater;
        View view;
        private final String[] values_share;

        private final String[] url_share;
        private final int[] images_share;

        public Share(Context context, String[] values_share,String[] url_share,int[] images_share){

            this.context = context;
            this.values_share = values_share;

            this.url_share = url_share;
            this.images_share = images_share;
        }
        @Override
        public int getCount() {
            return values_share.length;
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View view, ViewGroup parent) {
            if (view == null) {
                LayoutInflater inflater = (LayoutInflater) context
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                view = inflater.inflate(R.layout.gridview_item_share, parent, false);
            }
            ImageView imageView = (ImageView) view.findViewById(R.id.sgviv);
            imageView.setImageResource(images_share[position]);
            TextView textView = (TextView) view.findViewById(R.id.sgvtitle);
            textView.setText(values_share[position]);
            TextView textView3 = (TextView) view.findViewById(R.id.sgvurl);
            textView3.setText(url_share[position]);
            return view;
        }
    }
    /**
     * Shopping adapter with generic array names. The count is values.length, and the rows come
     * from gridview_item_shopping.
     */
    public static class Shopping extends BaseAdapter{
        Context context;
        LayoutInflater layoutInflater;
        View view;
        private final String[] values;
        private final String[] url;
        private final int[] images;

        public Shopping(Context context, String[] values,String[] url,int[] images){

            this.context = context;
            this.values = values;
            this.url = url;
            this.images = images;
        }
        @Override
        public int getCount() {
            return values.length;
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View view, ViewGroup parent) {
            if (view == null) {
                LayoutInflater inflater = (LayoutInflater) context
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                view = inflater.inflate(R.layout.gridview_item_shopping, parent, false);
            }
            ImageView imageView = (ImageView) view.findViewById(R.id.sgviv);
            imageView.setImageResource(images[position]);
            TextView textView = (TextView) view.findViewById(R.id.sgvtitle);
            textView.setText(values[position]);
            // Here the url text goes into a view held in textView2, but the layout id is still
            // sgvurl, the same id as in the other adapters.
            TextView textView2 = (TextView) view.findViewById(R.id.sgvurl);
            textView2.setText(url[position]);
            return view;
        }
    }
    /**
     * ShoppingHome repeats Shopping exactly except for the row layout,
     * gridview_item_shopping_home.
     */
    public static  class ShoppingHome extends BaseAdapter{
        Context context;
        LayoutInflater layoutInflater;
        View view;
        private final String[] values;
        private final String[] url;
        private final int[] images;

        public ShoppingHome(Context context, String[] values,String[] url,int[] images){

            this.context = context;
            this.values = values;
            this.url = url;
            this.images = images;
        }
        @Override
        public int getCount() {
            return values.length;
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View view, ViewGroup parent) {
            if (view == null) {
                LayoutInflater inflater = (LayoutInflater) context
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                view = inflater.inflate(R.layout.gridview_item_shopping_home, parent, false);
            }
            ImageView imageView = (ImageView) view.findViewById(R.id.sgviv);
            imageView.setImageResource(images[position]);
            TextView textView = (TextView) view.findViewById(R.id.sgvtitle);
            textView.setText(values[position]);
            TextView textView2 = (TextView) view.findViewById(R.id.sgvurl);
            textView2.setText(url[position]);
            return view;
        }
    }
    // TOOLS GRIDVIEW ADAPTER 
    public static  class Tools extends BaseAdapter{
        Context context;
        LayoutInflater layoutInflater;
        View view;
        private final String[] values_tools;
        private final String[] url_tools;
        private final int[] images_tools;

        public Tools(Context context, String[] values_tools,String[] url_tools,int[] images){

            this.context = context;
            this.values_tools = values_tools;
            this.url_tools = url_tools;
            this.images_tools = images;
        }
        @Override
        public int getCount() {
            return values_tools.length;
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View view, ViewGroup parent) {
            if (view == null) {
                LayoutInflater inflater = (LayoutInflater) context
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                view = inflater.inflate(R.layout.gridview_item_tools, parent, false);
            }
            ImageView imageView = (ImageView) view.findViewById(R.id.sgviv);
            imageView.setImageResource(images_tools[position]);
            TextView textView = (TextView) view.findViewById(R.id.sgvtitle);
            textView.setText(values_tools[position]);
            TextView textView2 = (TextView) view.findViewById(R.id.sgvurl);
            textView2.setText(url_tools[position]);
            return view;
        }
    }


    /**
     * Calculator adapter: one text view per cell, styled for each position by parallel arrays of
     * label, color string, size string and background resource id. The count is values.length.
     */
    public static  class Calculator extends BaseAdapter {
        Context context;
        LayoutInflater layoutInflater;
        View view;
        private final String[] values;
        private final String[] txtcolor;
        private final String[] txtsize;
        private final int[] backc;
        public Calculator(Context context, String[] values,String[] txtcolor,String[] txtsize,int[] backc){

        this.context = context;
        this.values = values;
        this.txtcolor = txtcolor;
        this.txtsize = txtsize;
        this.backc = backc;
        }
        @Override
        public int getCount() {
            return values.length;
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View view, ViewGroup parent) {
            if (view == null) {
                LayoutInflater inflater = (LayoutInflater) context
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                view = inflater.inflate(R.layout.gridview_item_calculator, parent, false);
            }
            // Only gvtv is used, so the calculator item layout needs just that one id. All four
            // properties are set again on each call, which keeps recycled cells correct.
            TextView textView = (TextView) view.findViewById(R.id.gvtv);
            textView.setText(values[position]);
            textView.setBackgroundResource(backc[position]);
            // Color.parseColor accepts strings such as "#RRGGBB" or "#AARRGGBB" and throws
            // IllegalArgumentException on text it cannot parse, which fails this getView call.
            textView.setTextColor(Color.parseColor(txtcolor[position]));
            // Float.parseFloat throws NumberFormatException for a size string that is not a
            // number. setTextSize(float) treats the value as scaled pixels.
            textView.setTextSize(Float.parseFloat(txtsize[position]));

            return view;
        }
    }

    /**
     * Emergency adapter: a number and a name for each cell in emergency_gridview_item rows. Its
     * fields are declared after getView, but that does not change how they work.
     */
    public static class Emergency extends BaseAdapter {
        private final String[] number;
        private final String[] name;

        public Emergency(Context context, String[] number,String[] name) {
            this.context = context;
            this.number = number;
            this.name = name;
        }


        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View view, ViewGroup parent) {
            if (view == null) {
                LayoutInflater inflater = (LayoutInflater) context
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                view = inflater.inflate(R.layout.emergency_gridview_item, parent, false);

            }
            TextView textView = (TextView) view.findViewById(R.id.em_number);
            textView.setText(number[position]);
            TextView textView1= (TextView) view.findViewById(R.id.em_name);
            textView1.setText(name[position]);
            return view;
        }
        Context context;
        LayoutInflater layoutInflater;
        View view;
        @Override
        public int getCount() {
            // The count comes from number, so name must have at least as many entries as number.
            return number.length;
        }

    }
}
