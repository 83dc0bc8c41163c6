/*
 * Shows a feedback form and, when its send button is tapped, turns the entered name, email,
 * feedback type, body and response checkbox into an email subject and body. sendFeedback reads the
 * fields from rootView, so onCreateView must have inflated the layout first. It then hands the
 * text to sendFeedbackEmail, which builds an ACTION_SEND intent addressed to recipients taken from
 * string resources and opens an email-client chooser. A toast reports either success or the caught
 * exception's message.
 */
package m3rd.supremeventures;

import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

public class FeedbackFragment extends Fragment {

    View rootView;
    Button btnSendFeedback;
    Context context;

    public FeedbackFragment() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // The container's Context is kept for the toasts shown later; a null container would throw
        // here.
        context = container.getContext();
        rootView = inflater.inflate(R.layout.fragment_feedback, container, false);

        btnSendFeedback = (Button) rootView.findViewById(R.id.ButtonSendFeedback);
        btnSendFeedback.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                sendFeedback();
            }
        });

        return rootView;
    }

    /**
     * Example: name "Ann", a selected type "General" and a checked response box give the subject
     * "Mobile Application Feedback - General (Ann)". The body then ends with the reply email line
     * followed by the footer.
     */
    public void sendFeedback() {


        //Get the feedback details
        EditText editTextName = (EditText)rootView.findViewById(R.id.EditTextName);
        String strName = editTextName.getText().toString();

        EditText editTextEmail = (EditText)rootView.findViewById(R.id.EditTextEmail);
        String strEmail = editTextEmail.getText().toString();
        EditText editTextFeedbackBody = (EditText)rootView.findViewById(R.id.EditTextFeedbackBody);
        String strFeedbackBody = editTextFeedbackBody.getText().toString();

        Spinner spinnerFeedbackType = (Spinner)rootView.findViewById(R.id.SpinnerFeedbackType);
        // getSelectedItem returns null when the spinner has no items, and toString would then
        // throw.
        String strFeedbackType = spinnerFeedbackType.getSelectedItem().toString();

        CheckBox checkBoxResponse = (CheckBox)rootView.findViewById(R.id.CheckBoxResponse);
        boolean bRequiresResponse = checkBoxResponse.isChecked();

        String strEmailBody ="Mobile Application Feedback from user: " + strName + ".\n\nFeedback Type: " +
                strFeedbackType + "\n\n" + strFeedbackBody;

        // The sender's address goes into the body only when a response is requested, but it is
        // passed to sendFeedbackEmail in every case.
        if (bRequiresResponse) {
            strEmailBody += "\n\nYou can send me a response via email: " + strEmail;
        }

        strEmailBody +="\n\n-------------------------------------\n" +
                "Sent from Supreme Ventures Limited Mobile Result (Android Application)";

        String strEmailTitle = "Mobile Application Feedback - " + strFeedbackType + " (" + strName + ")";
        sendFeedbackEmail(strEmailTitle,  strEmailBody, strEmail);
    }

    public void sendFeedbackEmail(String subject, String email_body, String sender)
    {
        try {

            // Both the To and the CC addresses come from string resources, so the recipients can
            // change without a code change.
            String strFeedbackToEmail = getString(R.string.feedbacktoemail);

            String[] TO = {strFeedbackToEmail};

            String[] CC = {getString(R.string.feedbackccemail)};

            Intent emailIntent = new Intent(Intent.ACTION_SEND);

            emailIntent.putExtra(Intent.EXTRA_EMAIL, TO);
            emailIntent.putExtra(Intent.EXTRA_CC, CC);
            emailIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
            emailIntent.putExtra(Intent.EXTRA_TEXT, email_body);
            emailIntent.setData(Uri.parse("mailto:" + strFeedbackToEmail));
            emailIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            emailIntent.setType("message/rfc822");
            // startActivity returns as soon as the chooser is launched, so the toast below appears
            // while the user is still picking a mail app.
            startActivity(Intent.createChooser(emailIntent, "Choose an Email client :"));
            Toast.makeText(context, "Feeback sent successfully", Toast.LENGTH_SHORT).show();
        }
        catch (Exception ex) {

            // Any exception thrown while the resources are read or the intent is built or started
            // lands here. Its message is shown in a long toast and passed on to RunTimeError.
            Toast.makeText(context, "Feedback was not sent... Try again:" + ex.getMessage(), Toast.LENGTH_LONG).show();
            RunTimeError("Error: " + ex );
        }
    }

    private void RunTimeError(String errMsg)
    {



    }


}
