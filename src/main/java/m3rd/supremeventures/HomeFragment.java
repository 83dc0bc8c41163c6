/*
 * Builds the home screen, which holds a footer banner run by a BannerLoader task and eleven game
 * tiles. Each tile gets the same minimum height and a background colour. Its click handler stores
 * the chosen GameName index in the static SELECTED_GAME field and starts GameResultsActivity with
 * three colour extras: HeaderFG, HeaderBG and LogoBG. The game choice travels through
 * SELECTED_GAME and not through the intent, so it is assigned before startActivity. Money Time is
 * the exception: it opens MoneyTimeActivity and leaves SELECTED_GAME unchanged.
 */
package m3rd.supremeventures;

import android.app.Fragment;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public class HomeFragment extends Fragment {

    //data members
    View rootView;
    /**
     * Because the field is static, it is shared across the process and outlives this fragment. It
     * holds a GameName index and keeps the last value written until another tile overwrites it.
     * Before any tap it is 0, the same value as GameName.getTopDraw().
     */
    public static int SELECTED_GAME;

    public HomeFragment() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {


        rootView = inflater.inflate(R.layout.fragment_home, container, false);

        //Set the footer banner
        try {


            // BannerLoader is given the footer view and started with execute(). Any exception from
            // building or starting it is only printed, so the tiles below are still set up.
            BannerLoader task = new BannerLoader(rootView.findViewById(R.id.banner_footer));
            task.execute();

        } catch (Exception ex) {
            ex.printStackTrace();
        }

        // View.setMinimumHeight takes pixels, so every tile gets at least 400 pixels whatever the
        // screen density.
        int btnMinHeigh = 400;
        // findViewById returns null for an id the inflated fragment_home lacks, and the
        // setMinimumHeight calls below would then throw.
        LinearLayout btnCashPot = (LinearLayout) rootView.findViewById(R.id.btnCashPot);
        LinearLayout btnPick4 = (LinearLayout) rootView.findViewById(R.id.btnPick4);
        LinearLayout btnPick3 = (LinearLayout) rootView.findViewById(R.id.btnPick3);
        LinearLayout btnPick2 = (LinearLayout) rootView.findViewById(R.id.btnPick2);
        LinearLayout btnTopDraw = (LinearLayout) rootView.findViewById(R.id.btnTopDraw);
        LinearLayout btnLotto = (LinearLayout) rootView.findViewById(R.id.btnLotto);
        LinearLayout btnSuperLotto = (LinearLayout) rootView.findViewById(R.id.btnSuperLotto);
        LinearLayout btnMoneyTime = (LinearLayout) rootView.findViewById(R.id.btnMoneyTime);
        LinearLayout btnLucky5 = (LinearLayout) rootView.findViewById(R.id.btnLucky5);
        LinearLayout btnDollaz = (LinearLayout) rootView.findViewById(R.id.btnDollaz);
        LinearLayout btnPayDay = (LinearLayout) rootView.findViewById(R.id.btnPayDay);

        btnCashPot.setMinimumHeight(btnMinHeigh);
        btnPick4.setMinimumHeight(btnMinHeigh);
        btnPick3.setMinimumHeight(btnMinHeigh);
        btnPick2.setMinimumHeight(btnMinHeigh);
        btnTopDraw.setMinimumHeight(btnMinHeigh);
        btnLotto.setMinimumHeight(btnMinHeigh);
        btnSuperLotto.setMinimumHeight(btnMinHeigh);
        btnMoneyTime.setMinimumHeight(btnMinHeigh);
        btnLucky5.setMinimumHeight(btnMinHeigh);
        btnDollaz.setMinimumHeight(btnMinHeigh);
        btnPayDay.setMinimumHeight(btnMinHeigh);

        // The backgrounds cycle through four colours in list order: #fef201, #31a815, #e71c26,
        // #ffba00, and then the cycle repeats. Pay Day, the eleventh tile, lands on #e71c26.
        btnCashPot.setBackgroundColor(Color.parseColor("#fef201"));
        btnPick4.setBackgroundColor(Color.parseColor("#31a815"));
        btnPick3.setBackgroundColor(Color.parseColor("#e71c26"));
        btnPick2.setBackgroundColor(Color.parseColor("#ffba00"));
        btnTopDraw.setBackgroundColor(Color.parseColor("#fef201"));
        btnLotto.setBackgroundColor(Color.parseColor("#31a815"));
        btnSuperLotto.setBackgroundColor(Color.parseColor("#e71c26"));
        btnMoneyTime.setBackgroundColor(Color.parseColor("#ffba00"));
        btnLucky5.setBackgroundColor(Color.parseColor("#fef201"));
        btnDollaz.setBackgroundColor(Color.parseColor("#31a815"));
        btnPayDay.setBackgroundColor(Color.parseColor("#e71c26"));

        // Each handler follows the same pattern: it sets SELECTED_GAME, fills the three extras
        // with hex colour strings in the same #rrggbb form the tiles use, then starts the
        // activity.
        btnCashPot.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {

                // Cash Pot stores index 2. The value is set before startActivity so it is already
                // in place when the new activity starts.
                HomeFragment.SELECTED_GAME = GameName.getCashPot();

                Intent intent = new Intent(rootView.getContext(), GameResultsActivity.class);

                // On every tile, LogoBG equals that tile's own background colour. The header pair
                // follows from it: #fef201 tiles send white text on #31a815.
                String headerFGColor = "#FFFFFF";
                String headerBGColor = "#31a815";
                String logoBGColor = "#fef201";

                intent.putExtra("HeaderFG", headerFGColor);
                intent.putExtra("HeaderBG", headerBGColor);
                intent.putExtra("LogoBG", logoBGColor);


                startActivity(intent);

            }
        });

        btnPick4.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {

                // Pick 4 stores index 8. Tiles with a #31a815 background send #31a815 text on a
                // #fef201 header.
                HomeFragment.SELECTED_GAME = GameName.getPick4();

                Intent intent = new Intent(rootView.getContext(), GameResultsActivity.class);

                String headerFGColor = "#31a815";
                String headerBGColor = "#fef201";
                String logoBGColor = "#31a815";

                intent.putExtra("HeaderFG", headerFGColor);
                intent.putExtra("HeaderBG", headerBGColor);
                intent.putExtra("LogoBG", logoBGColor);


                startActivity(intent);

            }
        });

        btnPick3.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {

                // Pick 3 stores index 7. Tiles with a #e71c26 background send #e71c26 text on a
                // #fef201 header.
                HomeFragment.SELECTED_GAME = GameName.getPick3();

                Intent intent = new Intent(rootView.getContext(), GameResultsActivity.class);

                String headerFGColor = "#e71c26";
                String headerBGColor = "#fef201";
                String logoBGColor = "#e71c26";

                intent.putExtra("HeaderFG", headerFGColor);
                intent.putExtra("HeaderBG", headerBGColor);
                intent.putExtra("LogoBG", logoBGColor);


                startActivity(intent);

            }
        });

        btnPick2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {

                // Pick 2 stores index 6. Tiles with a #ffba00 background send white text on a
                // #e71c26 header.
                HomeFragment.SELECTED_GAME = GameName.getPick2();

                Intent intent = new Intent(rootView.getContext(), GameResultsActivity.class);

                String headerFGColor = "#FFFFFF";
                String headerBGColor = "#e71c26";
                String logoBGColor = "#ffba00";

                intent.putExtra("HeaderFG", headerFGColor);
                intent.putExtra("HeaderBG", headerBGColor);
                intent.putExtra("LogoBG", logoBGColor);

                startActivity(intent);

            }
        });

        btnTopDraw.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {

                // Top Draw stores index 0, which is also the value SELECTED_GAME holds before any
                // tile is tapped.
                HomeFragment.SELECTED_GAME = GameName.getTopDraw();

                Intent intent = new Intent(rootView.getContext(), GameResultsActivity.class);

                String headerFGColor = "#FFFFFF";
                String headerBGColor = "#31a815";
                String logoBGColor = "#fef201";

                intent.putExtra("HeaderFG", headerFGColor);
                intent.putExtra("HeaderBG", headerBGColor);
                intent.putExtra("LogoBG", logoBGColor);


                startActivity(intent);

            }
        });


        btnLotto.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {

                // Lotto stores index 4 and uses the same header colours as the other #31a815
                // tiles.
                HomeFragment.SELECTED_GAME = GameName.getLotto();

                Intent intent = new Intent(rootView.getContext(), GameResultsActivity.class);

                String headerFGColor = "#31a815";
                String headerBGColor = "#fef201";
                String logoBGColor = "#31a815";

                intent.putExtra("HeaderFG", headerFGColor);
                intent.putExtra("HeaderBG", headerBGColor);
                intent.putExtra("LogoBG", logoBGColor);


                startActivity(intent);


            }
        });


        btnSuperLotto.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {

                // Super Lotto stores index 5 and uses the same header colours as the other #e71c26
                // tiles.
                HomeFragment.SELECTED_GAME = GameName.getSuperLotto();

                Intent intent = new Intent(rootView.getContext(), GameResultsActivity.class);

                String headerFGColor = "#e71c26";
                String headerBGColor = "#fef201";
                String logoBGColor = "#e71c26";

                intent.putExtra("HeaderFG", headerFGColor);
                intent.putExtra("HeaderBG", headerBGColor);
                intent.putExtra("LogoBG", logoBGColor);


                startActivity(intent);

            }
        });

        btnMoneyTime.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {

                // Money Time opens MoneyTimeActivity and never assigns SELECTED_GAME. The field
                // keeps the last game chosen, or 0 if none has been chosen yet.
                Intent intent = new Intent(rootView.getContext(), MoneyTimeActivity.class);

                String headerFGColor = "#FFFFFF";
                String headerBGColor = "#e71c26";
                String logoBGColor = "#ffba00";

                intent.putExtra("HeaderFG", headerFGColor);
                intent.putExtra("HeaderBG", headerBGColor);
                intent.putExtra("LogoBG", logoBGColor);


                startActivity(intent);

            }
        });

        btnLucky5.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {

                // Lucky 5 stores index 1 and uses the same header colours as the other #fef201
                // tiles.
                HomeFragment.SELECTED_GAME = GameName.getLucky5();

                Intent intent = new Intent(rootView.getContext(), GameResultsActivity.class);

                String headerFGColor = "#FFFFFF";
                String headerBGColor = "#31a815";
                String logoBGColor = "#fef201";

                intent.putExtra("HeaderFG", headerFGColor);
                intent.putExtra("HeaderBG", headerBGColor);
                intent.putExtra("LogoBG", logoBGColor);


                startActivity(intent);

            }
        });

        btnDollaz.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {

                // Dollaz stores index 3 and uses the same header colours as the other #31a815
                // tiles.
                HomeFragment.SELECTED_GAME = GameName.getDollaz();

                Intent intent = new Intent(rootView.getContext(), GameResultsActivity.class);

                String headerFGColor = "#31a815";
                String headerBGColor = "#fef201";
                String logoBGColor = "#31a815";

                intent.putExtra("HeaderFG", headerFGColor);
                intent.putExtra("HeaderBG", headerBGColor);
                intent.putExtra("LogoBG", logoBGColor);


                startActivity(intent);

            }
        });

        btnPayDay.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {

                // Pay Day stores index 10, the highest index that getGameName maps to a name.
                HomeFragment.SELECTED_GAME = GameName.getPayDay();

                Intent intent = new Intent(rootView.getContext(), GameResultsActivity.class);

                String headerFGColor = "#e71c26";
                String headerBGColor = "#fef201";
                String logoBGColor = "#e71c26";

                intent.putExtra("HeaderFG", headerFGColor);
                intent.putExtra("HeaderBG", headerBGColor);
                intent.putExtra("LogoBG", logoBGColor);


                startActivity(intent);

            }
        });

        // The returned view keeps the click listeners, which refer back to rootView for the
        // Context of each intent.
        return rootView;

    }

}
