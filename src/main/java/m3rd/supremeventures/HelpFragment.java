/*
 * Shows a three-item help list and acts on taps by position. About and Contact us put a new
 * fragment into frame_container and retitle the activity. Terms of Use instead shows the EULA
 * dialog over the current screen.
 */
package m3rd.supremeventures;

import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

public class HelpFragment extends Fragment {

    //Data Members
    ListView listView;
    Intent intent;




    public HelpFragment() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        View rootView = inflater.inflate(R.layout.fragment_help, container, false);


        //Set up the clickable list
        listView = (ListView) rootView.findViewById(R.id.list_help);
        // The order of these labels must match the position checks in the click listener: 0 is
        // About, 1 is Terms of Use and 2 is Contact us.
        String[] values = new String[] { "About", "Terms of Use", "Contact us"};


        ArrayAdapter<String> adapter = new ArrayAdapter<String>(getActivity(),
                R.layout.simple_list_item_custom, android.R.id.text1, values);

        // Assign adapter to ListView
        listView.setAdapter(adapter);

        // ListView Item Click Listener
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {

                //Open a new fragment
                Fragment fragment = null;

                String fragment_title = "";

                if (position == 0) {

                    fragment = new AboutFragment();
                    fragment_title = getString(R.string.action_about);

                } else if (position == 1) {

                    // display the EULA
                    SupremeEULA eula = new SupremeEULA(getActivity());
                    // This branch leaves fragment null, so control falls to the logging branch
                    // below once the EULA is shown.
                    eula.show(true);

                } else if (position == 2) {

                    fragment = new FeedbackFragment();
                    fragment_title = getString(R.string.action_feedback);
                }


                if (fragment != null) {

                    FragmentManager fragmentManager = getFragmentManager();
                    // replace swaps out whatever fragment frame_container holds. With no
                    // back-stack entry added, Back does not return to this list.
                    fragmentManager.beginTransaction().replace(R.id.frame_container, fragment).commit();
                    // set the action bar title
                    getActivity().setTitle(fragment_title);
                } else {
                    // error in creating fragment
                    Log.e("MainActivity", "Error in creating fragment");
                }
            }

        });





        return rootView;
    }
}
