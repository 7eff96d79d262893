/*
 * Binds a list of Proxy objects into card rows of a RecyclerView, showing server, port, status and
 * a relative age built from the date. A status of "Online", in any case, is colored green, and any
 * other status is colored colorPrimaryDark. The use and share areas of each row pass the proxy at
 * the row's current adapter position to the listener. getDate writes its intermediate results into
 * adapter fields, so the same fields are reused by every bind.
 */
package com.selnelin.proxyvpn.activities.proxies;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.selnelin.proxyvpn.Other.JodaDateDifferent;
import com.selnelin.proxyvpn.Other.Utils;
import com.selnelin.proxyvpn.R;

import java.util.ArrayList;

public class ProxiesAdapter extends RecyclerView.Adapter<ProxiesAdapter.ItemRow> {
    private static String TAG = ProxiesAdapter.class.getSimpleName();
    private Context context;
    /**
     * The constructor replaces this with the caller's list itself, so later changes to that list
     * need a notify call before the RecyclerView reflects them.
     */
    private ArrayList<Proxy> proxies = new ArrayList<>();
    private onClickProxy listener;
    private int margin_card;
    private int margin;
    /**
     * Scratch values written by getDate on each call; they carry nothing from one row to the next.
     */
    private String dayDifferent,hourDifferent,minuteDifferent;
    private JodaDateDifferent dateDifferent;
    private String date;
    private String parseDate;

    public interface onClickProxy {
        void onClick(Proxy proxy);
        void onShare(Proxy proxy);
    }

    public ProxiesAdapter(ArrayList<Proxy> proxies, Context context, onClickProxy listener) {
        this.proxies = proxies;
        this.context = context;
        this.listener = listener;
       // getDimension returns pixels as a float, and the cast drops the fraction.
       margin_card = (int) context.getResources().getDimension(R.dimen.margin_card);
        margin = (int) context.getResources().getDimension(R.dimen.margin);
    }

    @NonNull
    @Override
    public ProxiesAdapter.ItemRow onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // With a null parent, the layout params of the XML root are not applied, so
        // onBindViewHolder sets the card's params itself.
        return new ProxiesAdapter.ItemRow(LayoutInflater.from(context).inflate(R.layout.layout_proxy_row, null, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ProxiesAdapter.ItemRow holder, int position) {
        holder.txt_ip.setText(proxies.get(position).getServer());
        holder.txt_port.setText(proxies.get(position).getPort());
        holder.txt_time.setText(proxies.get(position).getDate());
        holder.txt_state.setText(proxies.get(position).getStatus());
        // The comparison ignores case, so "ONLINE" is also shown in green.
        if (proxies.get(position).getStatus().equalsIgnoreCase("Online")){
            holder.txt_state.setTextColor(context.getResources().getColor(R.color.green));
        }else {
            holder.txt_state.setTextColor(context.getResources().getColor(R.color.colorPrimaryDark));
        }
        // On any failure getDate returns the raw date string, so the row then shows it unchanged.
        date = getDate(proxies.get(position).getDate());
        holder.txt_time.setText(date);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        // Only the last row uses margin for its bottom edge; with 5 proxies, that is position 4.
        if (position == proxies.size() -1){
            params.setMargins(margin_card, margin_card, margin_card, margin);
        }else {
            params.setMargins(margin_card, margin_card, margin_card, margin_card);
        }
        // The params are set on every bind because rows are recycled, so a card reused from the
        // last row gets its margin_card bottom back.
        holder.proxy_card_row.setLayoutParams(params);
    }

    @Override
    public int getItemCount() {
        return proxies.size();
    }

    /**
     * Looks up the row's views once and attaches the click listeners once per holder, not once per
     * bind.
     */
    public class ItemRow extends RecyclerView.ViewHolder {
        private CardView proxy_card_row;
        private TextView txt_ip, txt_port, txt_time, txt_state;
        private LinearLayout lUse_proxy,lShare_proxy;
        public ItemRow(View itemView) {
            super(itemView);
            proxy_card_row = itemView.findViewById(R.id.proxy_card_row);
            txt_ip = itemView.findViewById(R.id.txt_ip_proxy_row);
            txt_port = itemView.findViewById(R.id.txt_port_proxy_row);
            txt_time = itemView.findViewById(R.id.txt_time_proxy_row);
            txt_state = itemView.findViewById(R.id.txt_state_proxy_row);
            lUse_proxy = itemView.findViewById(R.id.lUse_proxy_row);
            lShare_proxy = itemView.findViewById(R.id.lShare_proxy_row);

            lShare_proxy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null && getAdapterPosition() != RecyclerView.NO_POSITION) {
                        // getAdapterPosition is read at click time so the right proxy is passed
                        // after items move; a tap while it is NO_POSITION (-1), during a pending
                        // layout, is ignored.
                        listener.onShare(proxies.get(getAdapterPosition()));
                    }
                }
            });

            lUse_proxy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The same NO_POSITION guard as the share area; the proxy is read from the
                    // list at click time.
                    if (listener != null && getAdapterPosition() != RecyclerView.NO_POSITION) {
                        listener.onClick(proxies.get(getAdapterPosition()));
                    }
                }
            });
        }
    }

    /**
     * Turns a date string into a relative age. More than 6 days gives the parsed date, 1 to 6 days
     * "N days ago", else whole hours, then minutes, else "moment ago". For example, 0 days and 3
     * hours gives "3 hours ago". Any parse or compute failure returns the date string as given.
     */
    private String getDate(String _Date) {
        try {

            // Computed first but returned only when the age is over 6 days.
            parseDate = Utils.ParseDate(_Date);
            dateDifferent = new JodaDateDifferent(_Date,Utils.getCurrentTime());
            dayDifferent = dateDifferent.getDifferent_Day();
            hourDifferent = dateDifferent.getDifferent_Hour();
            minuteDifferent =dateDifferent.getDifferent_Minutes();

            Log.e(TAG,dayDifferent+"\n"+hourDifferent+"***");
            // A non-numeric difference makes parseInt throw NumberFormatException, which the catch
            // below turns into the raw date.
            int dayDifParsed = Integer.parseInt(dayDifferent);
            int hourDifParsed = Integer.parseInt(hourDifferent);
            int miniteDifParsed = Integer.parseInt(minuteDifferent);
            if (dayDifParsed > 6){
                return parseDate;
            }else if (dayDifParsed > 0 && dayDifParsed < 7){
                return dayDifferent + " "+ context.getResources().getString(R.string.days_ago) +" ";
            }else if (hourDifParsed >= 1){
                return hourDifferent + " "+ context.getResources().getString(R.string.hours_ago) +" ";
            }else if (miniteDifParsed > 0){
                return minuteDifferent + " "+ context.getResources().getString(R.string.minutes_ago) +" ";
            }else {
                // Reached when days, hours and minutes are all zero or less.
                return context.getResources().getString(R.string.moment_ago);
            }
        }catch (Exception e){
            Log.e(TAG,e.getMessage());
            return _Date;
        }
    }
}
