/*
 * Feeds an Android list with rows drawn in one of several layouts, chosen by the page code given
 * at construction or in setUpdate. Codes 1, 11, 2, 22 and 4 read from the list of string maps, and
 * code 3 reads from the plain string list. getCount measures whichever list is set, checking the
 * map list first. Each layout's views are looked up once, cached in a ViewHolder tagged on the
 * row, and refilled on every getView call. Codes 2 and 22 also tint the row at selectedIndex and
 * size their text from a stored preference.
 */
package adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Html;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alnera.surahkalima.R;
import com.sqldb.PMSharedPrefUtil;

import java.util.ArrayList;
import java.util.HashMap;

public class imageAdapter extends BaseAdapter {

    /**
     * Map rows for every page code except 3; getCount prefers this list when both are set.
     */
    public ArrayList<HashMap<String, String>> list;
    public ArrayList<String> listArray;

    /**
     * Page code selecting the row layout and which fields are shown; codes not handled in getView
     * produce no view of their own.
     */
    private int page = 0;
    /**
     * Row highlighted in pages 2 and 22; it starts on the first row, and -1 highlights none.
     */
    private int selectedIndex = 0;

    // Provide a suitable constructor (depends on the kind of dataset)
    public imageAdapter(Context context,
                        ArrayList<HashMap<String, String>> list, int position) {
        this.list = list;
        this.context = context;
        page = position;
    }

    /**
     * Generic types are erased, so both constructors take a plain ArrayList; the extra int gives
     * this one a distinct signature and is not read.
     */
    public imageAdapter(Context context,
                        ArrayList<String> list, int position, int z) {
        this.listArray = list;
        this.context = context;
        page = position;
    }

    /**
     * Swaps in new map rows and a new page code, then redraws every visible row.
     */
    public void setUpdate(Context context,
                          ArrayList<HashMap<String, String>> list, int position) {
        this.list = list;
        this.context = context;
        page = position;
        notifyDataSetChanged();
    }

    public void setSelectedIndex(int index) {
        selectedIndex = index;
        notifyDataSetChanged();
    }

    private int selectedColor_null = Color.parseColor("#00000000");

    /**
     * Stores nothing; the redraw makes getView reread the textSize preference.
     */
    public void setSelectedTextSize() {
        notifyDataSetChanged();
    }

    private Context context;

    @Override
    public int getCount() {
        if (list != null)
            return list.size();
        else if (listArray != null)
            return listArray.size();
        else
            return 0;

    }

    /**
     * Returns null for every position; getView reads rows straight from the lists instead.
     */
    @Override
    public Object getItem(int arg0) {
        return null;
    }

    @Override
    public long getItemId(int arg0) {
        return 0;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View vi = convertView;
        HashMap<String, String> map;
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Page 1 shows a surah summary row; for example, map values A for en_name and B for namemn
        // give the name line A (B).
        if (page == 1) {
            ViewHolder holder;
            if (convertView == null) {
                vi = inflater.inflate(R.layout.listclass_view, null);

                holder = new ViewHolder();
                holder.versesLayout = vi.findViewById(R.id.versesLayout);
                holder.name = vi.findViewById(R.id.name);
                holder.name_hidden = vi.findViewById(R.id.name_hidden);
                holder.number = vi.findViewById(R.id.number);
                holder.verses = vi.findViewById(R.id.verses);
                holder.area = vi.findViewById(R.id.area);
                holder.arabic = vi.findViewById(R.id.arabic);
                vi.setTag(holder);
            } else
                holder = (ViewHolder) vi.getTag();

            map = list.get(position);

            holder.name.setText(map.get("en_name") + " (" + map.get("namemn") + ")");
            holder.number.setText(map.get("surahID") + " .");
            holder.verses.setText("Ayath : " + map.get("ayat"));
            holder.area.setText(map.get("area"));

            holder.arabic.setText(map.get("ar_name"));

        }

        else if (page == 11) {

            // Page 11 rows show only a name and a number followed by " . ".
            ViewHolder holder;
            if (convertView == null) {
                vi = inflater.inflate(R.layout.listclassviewothers, null);

                holder = new ViewHolder();
                holder.name = vi.findViewById(R.id.name);
                holder.number = vi.findViewById(R.id.number);
                vi.setTag(holder);
            } else
                holder = (ViewHolder) vi.getTag();

            map = list.get(position);

            holder.name.setText(map.get("name"));
            holder.number.setText(map.get("number") + " . ");


        } else if (page == 2 || page == 22) {

            ViewHolder holder;
            if (convertView == null) {
                vi = inflater.inflate(R.layout.show_row_view, null);

                holder = new ViewHolder();
                holder.background = vi.findViewById(R.id.background);
                holder.id = vi.findViewById(R.id.id);
                holder.name = vi.findViewById(R.id.name);
                holder.english = vi.findViewById(R.id.source);
                holder.english_tran = vi.findViewById(R.id.english_tran);


                vi.setTag(holder);
            } else
                holder = (ViewHolder) vi.getTag();

            // Only the row at selectedIndex gets the first colour; all other rows, or every row
            // when it is -1, get the second.
            if (selectedIndex != -1 && position == selectedIndex) {
                holder.background.setBackgroundColor(Color
                        .parseColor("#80c0dbff"));
            } else
                holder.background.setBackgroundColor(Color
                        .parseColor("#80FFFFFF"));


            Typeface b2 = Typeface.createFromAsset(context.getAssets(), "fonts/b2.TTF");
            Typeface roboto_regular = Typeface.createFromAsset(context.getAssets(), "fonts/Roboto_Regular.ttf");

            holder.name.setTypeface(roboto_regular);
            holder.english.setTypeface(b2);
            holder.english_tran.setTypeface(b2);

            // The stored textSize int is a dimension resource id. The Arabic line gets that
            // dimension plus 30 px, so a 40 px dimension gives 70 px, while both English lines use
            // the plain dimension.
            float textsize_1 = context.getResources().getDimension(PMSharedPrefUtil.getIntSetting(context.getApplicationContext(), "textSize", 0)) + 30;
            holder.name.setTextSize(TypedValue.COMPLEX_UNIT_PX, textsize_1);
            holder.english.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(PMSharedPrefUtil.getIntSetting(context.getApplicationContext(), "textSize", 0)));
            holder.english_tran.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(PMSharedPrefUtil.getIntSetting(context.getApplicationContext(), "textSize", 0)));


            map = list.get(position);
            holder.id.setText(map.get("id"));
            holder.name.setText(map.get("arabic"));

            // Page 2 shows transliteration and meaning; page 22 hides the transliteration but
            // still fills it, and shows the tafseer instead. Both turn the literal text -r-n into
            // a line break, and page 22 also turns a backslash followed by & into an apostrophe.
            if (page == 2) {
                holder.english.setVisibility(View.VISIBLE);
                holder.english.setText(Html.fromHtml(map.get("transliteration")));
                holder.english_tran.setText(map.get("meaning").replace("-r-n", "\n"));
            } else if (page == 22) {
                holder.english.setVisibility(View.GONE);
                holder.english.setText(Html.fromHtml(map.get("transliteration")));
                holder.english_tran.setText(map.get("tafseer").replace("-r-n", "\n").replace("\\&", "\'"));
            }
        }

        // Page 3 is the only code that reads listArray; here vi still equals convertView, since no
        // branch above handles this code.
        if (page == 3) {
            ViewHolder holder;
            if (vi == null) {
                vi = inflater.inflate(R.layout.text_size_listview, null);
                holder = new ViewHolder();
                holder.title = vi.findViewById(R.id.testName);
                vi.setTag(holder);
            } else {
                holder = (ViewHolder) vi.getTag();
            }

            String str = listArray.get(position);

            // Each string is shown in the b2 font from the app's assets.
            Typeface b2 = Typeface.createFromAsset(context.getAssets(), "fonts/b2.TTF");
            holder.title.setTypeface(b2);
            holder.title.setText(str);
        }

        // Page 4 rows show a name and its number, both taken from the map list.
        if (page == 4) {

            ViewHolder holder;
            if (vi == null) {
                vi = inflater.inflate(R.layout.surahbenefitsview, null);
                holder = new ViewHolder();
                holder.id = vi.findViewById(R.id.id);
                holder.name = vi.findViewById(R.id.name);
                vi.setTag(holder);
            } else {
                holder = (ViewHolder) vi.getTag();
            }

            map = list.get(position);

            Typeface.createFromAsset(context.getAssets(), "fonts/Roboto_Regular.ttf");

            holder.name.setText(map.get("name"));
            holder.id.setText(map.get("number"));
        }


        return vi;
    }

    /**
     * Caches the child views a row layout needs; each page code fills only the fields its layout
     * has, leaving the rest null.
     */
    private class ViewHolder {
        LinearLayout arabicLayout;
        LinearLayout versesLayout;
        TextView name;
        LinearLayout background;
        ImageView icon;
        TextView name_hidden;
        TextView number;
        TextView verses;
        TextView area;
        TextView arabic;
        TextView id;
        TextView english;
        TextView english_tran;
        TextView title;
    }
}
