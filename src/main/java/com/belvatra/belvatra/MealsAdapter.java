/*
 * Binds a list of meals to RecyclerView rows. Each row shows a title in the adapter's language, an
 * image that Picasso loads from the dev_url resource plus the meal's image path, and a category
 * icon. Tapping a row's layout copies every field of that meal into extras and starts
 * DetailActivity. A separate optional ItemClickListener, set through setClickListener, is told
 * when the whole row view is tapped, along with its adapter position. The list passed to the
 * constructor is kept by reference, not copied.
 */
package com.belvatra.belvatra;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import java.util.List;

public class MealsAdapter extends RecyclerView.Adapter<MealsAdapter.ViewHolder> {

    private List<MealsList> mData;
    private LayoutInflater mInflater;
    private ItemClickListener mClickListener;
    private Context context;
    /**
     * Fixed at construction; showing another language needs a new adapter.
     */
    private String language;
    /**
     * A single scratch field shared by every binding and overwritten on each call.
     */
    private String title;

    // data is passed into the constructor

    MealsAdapter(String language, List<MealsList> data, Context context) {
        this.mInflater = LayoutInflater.from(context);
        this.language = language;
        this.mData = data;
        this.context = context;
    }

    // inflates the row layout from xml when needed
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; parent only supplies the
        // layout params.
        View view = mInflater.inflate(R.layout.item, parent, false);
        return new ViewHolder(view);
    }

    // binds the data to the views in each row
    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        MealsList mealsList = mData.get(position);

        // "hr" gets the base name and "de" and "it" their own names; any other code, "en" or an
        // unknown one such as "fr", gets getName_en.
        if (language.equals("hr"))
            title = mealsList.getName();
        else if (language.equals("de")){
            title = mealsList.getName_de();
        }
        else if (language.equals("it")){
            title = mealsList.getName_it();
        }
        else {
            title = mealsList.getName_en();
        }
        holder.mealTitle.setText(title);

        // The URL is the dev_url string with the image path appended directly, with no separator
        // added between them.
        Picasso.with(context)
                .load(context.getResources().getString(R.string.dev_url) + mealsList.getImage())
                .into((holder.mealImage));

        String category = mealsList.getCategory();

        // Only these four category values set an icon; any other value leaves the icon view as it
        // was.
        if (category.equals("recommended")) {
            holder.categoryImage.setImageDrawable(context.getResources().getDrawable(R.drawable.recommend));
        } else if (category.equals("meat")) {
            holder.categoryImage.setImageDrawable(context.getResources().getDrawable(R.drawable.meat));
        } else if (category.equals("vegetarian")) {
            holder.categoryImage.setImageDrawable(context.getResources().getDrawable(R.drawable.vegetarian));
        } else if (category.equals("gluten")) {
            holder.categoryImage.setImageDrawable(context.getResources().getDrawable(R.drawable.gluten));
        }

        // The listener keeps the position from bind time and reads the meal from mData again when
        // tapped.
        holder.rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MealsList mL = mData.get(position);
                Intent detail  = new Intent(v.getContext(), DetailActivity.class);
                // Every field goes under a fixed key, so DetailActivity gets the whole meal
                // without another load; the base-language values use the bare keys NAME, RECEIPE
                // and INGREDIENTS.
                detail.putExtra("ID_JELA", mL.getId_jela());
                detail.putExtra("CATEGORY", mL.getCategory());
                detail.putExtra("NAME", mL.getName());
                detail.putExtra("NAME_EN", mL.getName_en());
                detail.putExtra("NAME_DE", mL.getName_de());
                detail.putExtra("NAME_IT", mL.getName_it());
                detail.putExtra("TIME", mL.getTime());
                detail.putExtra("RECEIPE", mL.getReceipe());
                detail.putExtra("RECEIPE_EN", mL.getReceipe_en());
                detail.putExtra("RECEIPE_DE", mL.getReceipe_de());
                detail.putExtra("RECEIPE_IT", mL.getReceipe_it());
                detail.putExtra("SIMPLICITY", mL.getSimplicity());
                detail.putExtra("INGREDIENTS", mL.getIngredients());
                detail.putExtra("INGREDIENTS_EN", mL.getIngredients_en());
                detail.putExtra("INGREDIENTS_DE", mL.getIngredients_de());
                detail.putExtra("INGREDIENTS_IT", mL.getIngredients_it());
                detail.putExtra("IMAGE", mL.getImage());
                v.getContext().startActivity(detail);
            }
        });

    }

    // total number of rows
    @Override
    public int getItemCount() {
        // One row per list entry; an empty list shows no rows.
        return mData.size();
    }


    /**
     * Caches a row's views so binding does not look them up again, and forwards taps on the whole
     * row.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView mealTitle;
        ImageView mealImage, firstStar, secondStar, thirdStar, fourthStar, fifthStar, categoryImage;
        RelativeLayout rl;


        ViewHolder(View itemView) {
            super(itemView);
            mealTitle = itemView.findViewById(R.id.mealTitle);
            mealImage = itemView.findViewById(R.id.mealImage);
            categoryImage = itemView.findViewById(R.id.mealCategory);
            rl = itemView.findViewById(R.id.relativeLayout);

            // The whole row reports taps to onClick below, while rl gets its own listener in
            // onBindViewHolder.
            itemView.setOnClickListener(this);

        }

        @Override
        public void onClick(View view) {
            // Does nothing when no listener is set; getAdapterPosition gives the row's current
            // position at the time of the tap.
            if (mClickListener != null) mClickListener.onItemClick(view, getAdapterPosition());
        }
    }

    // allows clicks events to be caught
    void setClickListener(ItemClickListener itemClickListener) {
        // Can be set or replaced at any time, because onClick reads the field on every tap.
        this.mClickListener = itemClickListener;
    }

    // callback for item click events
    public interface ItemClickListener {
        void onItemClick(View view, int position);
    }


}
