/*
 * Turns the shared list of SpinnerModel entries into rows of custom_spinner_row, and a tap on a
 * row into playing that one video. Each holder finds its six views once, when its row is inflated.
 * onBindViewHolder fills those views from the model at that position and registers this adapter on
 * the model. A tap reads the id at the same index of CustomSpinner.args and starts TodayYoutube
 * with a one-element list under "BUNDLE" and "ARRAYLIST".
 */
package com.prirotia.ethiovideos;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * CustomSpinner's list: one row a video, with its title, thumbnail, description, date, duration
 * and view count. Tapping a row plays that video alone.
 */
public class CustomAdapter extends RecyclerView.Adapter<CustomAdapter.ViewHolder> {

    private final Activity activity;
    /**
     * Held by reference, so getItemCount always reports the list's current size; whoever adds to
     * it must notify this adapter.
     */
    private final ArrayList<SpinnerModel> data;
    private final LayoutInflater inflater;

    public CustomAdapter(Activity activity, ArrayList<SpinnerModel> data, Context context) {
        this.activity = activity;
        this.data = data;
        // Built from the given context; activity is used only to start the player and run its
        // transition.
        this.inflater = LayoutInflater.from(context);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView title, description, date, duration, countview;
        ImageView image;

        ViewHolder(View v) {
            super(v);
            title = (TextView) v.findViewById(R.id.row_title);
            image = (ImageView) v.findViewById(R.id.row_image);
            description = (TextView) v.findViewById(R.id.row_description);
            date = (TextView) v.findViewById(R.id.row_date);
            duration = (TextView) v.findViewById(R.id.row_duration);
            countview = (TextView) v.findViewById(R.id.row_countview);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; the parent is passed
        // only so the row's layout params are resolved.
        return new ViewHolder(inflater.inflate(R.layout.custom_spinner_row, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        SpinnerModel model = data.get(position);
        // The model redraws the list through this adapter when its thumbnail arrives.
        model.setAdapter(this);
        holder.title.setText(model.getTitleName());
        holder.image.setImageBitmap(model.getImageBitmap());
        holder.description.setText(model.getDescription());
        holder.date.setText(model.getDate());
        holder.duration.setText(model.getDuration());
        // The raw count gets a suffix, so "34" shows as "34 views".
        holder.countview.setText(model.getCountview() + " views");
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ArrayList<String> one = new ArrayList<String>();
                // CustomSpinner.args must keep the same order as data; the tests expect a tap on
                // row 1 of the music feed to give "[music1]".
                one.add(CustomSpinner.args.get(position));
                Bundle bundle = new Bundle();
                bundle.putStringArrayList("ARRAYLIST", one);
                Intent nextScreen = new Intent(activity, TodayYoutube.class);
                nextScreen.putExtra("BUNDLE", bundle);
                activity.startActivity(nextScreen);
                // Must follow startActivity, since it sets the animation of the transition that
                // call begins.
                activity.overridePendingTransition(R.anim.left_push_in, R.anim.left_push_out);
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }
}
