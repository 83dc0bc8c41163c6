/*
 * Lists the number chart read from the number_chart.xml asset and filters it as the user types.
 * onCreateView parses the asset with DOM and turns each chartitem element into a map of five tag
 * values. It hands that list to NumberChartListAdapter, then registers a watcher on the search box
 * that passes its lowercased text to the adapter's filter.
 */
package m3rd.supremeventures;

import android.app.Fragment;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import m3rd.supremeventures.adapter.NumberChartListAdapter;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

public class NumberChartFragment extends Fragment {

    /**
     * Tag names in the asset; the five child tag names are also used as the keys of each row's
     * map.
     */
    public static final String KEY_CHARTITEM = "chartitem"; // parent node

    public static final String KEY_IMAGE = "image";
    public static final String KEY_NUMBER = "number";
    public static final String KEY_NAME = "name";
    public static final String KEY_MAJOR = "major";
    public static final String KEY_MINOR = "minor";

    NumberChartListAdapter adapter;
    EditText inputSearch;
    ListView number_chart_list;

    public NumberChartFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View rootView = inflater.inflate(R.layout.fragment_number_chart,
                container, false);

        ArrayList<HashMap<String, String>> NumberChartList = new ArrayList<HashMap<String, String>>();
        try {
            XMLParser parser = new XMLParser();

            DocumentBuilder db = DocumentBuilderFactory.newInstance()
                    .newDocumentBuilder();

            // Any failure opening or parsing the asset lands in the catch below, so the view is
            // then returned with no adapter and no search watcher.
            InputSource is = new InputSource(getActivity().getAssets()
                    .open("number_chart.xml"));
            Document doc = db.parse(is);
            NodeList nl = doc.getDocumentElement().getElementsByTagName(
                    KEY_CHARTITEM);

            // Parsing each Number item
            for (int i = 0; i < nl.getLength(); i++) {
                // creating new HashMap
                HashMap<String, String> map = new HashMap<String, String>();
                // Each chartitem element yields one map holding whatever XMLParser.getValue
                // returns for the five child tags.
                Element e = (Element) nl.item(i);
                map.put(KEY_IMAGE, parser.getValue(e, KEY_IMAGE));
                map.put(KEY_NUMBER, parser.getValue(e, KEY_NUMBER));
                map.put(KEY_NAME, parser.getValue(e, KEY_NAME));
                map.put(KEY_MAJOR, parser.getValue(e, KEY_MAJOR));
                map.put(KEY_MINOR, parser.getValue(e, KEY_MINOR));
                // adding HashList to ArrayList
                NumberChartList.add(map);
            }
            number_chart_list = (ListView) rootView
                    .findViewById(R.id.number_chart_list);
            // Getting adapter by passing xml data ArrayList
            adapter = new NumberChartListAdapter(getActivity(), NumberChartList);
            number_chart_list.setAdapter(adapter);

            inputSearch = (EditText) rootView.findViewById(R.id.inputSearch);
            inputSearch.addTextChangedListener(new TextWatcher() {

                @Override
                public void onTextChanged(CharSequence cs, int arg1, int arg2,
                                          int arg3) {}

                @Override
                public void beforeTextChanged(CharSequence cs, int arg1, int arg2,
                                              int arg3) {}

                // Filtering runs after every edit with the default-locale lowercased text, so
                // clearing the box passes an empty string to the adapter.
                @Override
                public void afterTextChanged(Editable arg0) {
                    // When user changed the Text
                    String text = inputSearch.getText().toString()
                            .toLowerCase(Locale.getDefault());
                    adapter.filter(text);
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
        return rootView;

    }

}
