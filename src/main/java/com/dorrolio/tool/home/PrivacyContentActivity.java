/*
 * Shows a fixed privacy policy text on a screen whose toolbar serves as the action bar with an up
 * arrow. Tapping that arrow closes the screen, and other menu items go to the base class. Views
 * are reached through the inherited binding object, typed by the generic argument below.
 */
package com.dorrolio.tool.home;

import android.annotation.SuppressLint;
import android.view.MenuItem;

import androidx.annotation.NonNull;

import app.ui.binding.PrivacyContentBinding;
import app.di.BindingActivity;

/**
 * Parameterised on PrivacyContentBinding, the type whose toolbar and tvContent fields this class
 * reads through binding.
 */
public final class PrivacyContentActivity extends BindingActivity<PrivacyContentBinding> {

    /**
     * Overrides the base-class setup hook. It sets up the action bar first and then fills the text
     * view.
     */
    @Override
    public void initView() {
        // Must run before getSupportActionBar, because that call returns the bar backed by
        // whichever toolbar was installed here.
        setSupportActionBar(binding.toolbar);
        final androidx.appcompat.app.ActionBar actionBar = getSupportActionBar();
        // getSupportActionBar is nullable, so the up arrow is enabled only when a bar exists.
        // Without the arrow, the android.R.id.home case below never fires.
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        // Sections A to H are joined from string literals. Each line ends in a newline, and a line
        // holding a single space separates one section from the next. Each u00a0 escape is a
        // non-breaking space that keeps the following text on the same line as its label. The
        // u00e7 and u00e3 escapes spell accented letters. Because the text is a literal, it is the
        // same in every locale and changes only by editing this string.
        binding.tvContent.setText("We (\"us\", \"app\", \"the Application\", or \"this Application\") recognize that privacy is significant. This Privacy Policy applies to your use of this Application.\n" +
                "We create this Policy to explain our privacy practices so that you will understand what information about you is collected, used and disclosed with respect to the Application.\n" +
                "By using the Application, you consent to the privacy practices described in this Policy.\n" +
                "This Policy covers our collection, use and disclosure of your information through the Application.\n" +
                " \n" +
                "A. WHAT KIND OF INFORMATION WE COLLECT\n" +
                "We don't collect any user information.\n" +
                "To protect users' privacy well, and to follow privacy policies in all countries and territories well including European data protection laws (GDPR), California Consumer Privacy Act (CCPA), Brazilian Lei Geral de Prote\u00e7\u00e3o de Dados (LGPD), and so on, we don't make the network requests by ourselves to our servers, and we don't collect and analyze data by ourselves.\n" +
                "We only use the trusted big platforms Google Play, Google Firebase, and Facebook SDKs to get and analyze data.\n" +
                " \n" +
                "B. HOW WE USE COLLECTED INFORMATION\n" +
                " Since we don't collect and analyze user information by ourselves, we use this information from the trusted big platforms Google Play, Google Firebase, and Facebook:\n" +
                "We may use the information from the trusted platforms for any purpose as below:\n" +
                "1. We may use the information to understand demographics of our users, and improve user experience;\n" +
                "2. To fix the crash and ANR issues on some special devices\n" +
                " \n" +
                "C. HOW YOUR INFORMATION MAY BE SHARED with THIRD-PARTY\n" +
                "We use advertising to enable us to offer our app for free, and we use THIRD-PARTY to help us to analyze data. The details are listed below:\n" +
                "1. We use Facebook ads, the related privacy is described by Facebook, see more details in\u00a0https://m.facebook.com/ads/ad_choices\n" +
                "2. We use Facebook SDK to analyze data, please refer Facebook Privacy Policy in\u00a0https://www.facebook.com/policy.php\n" +
                "3. We use Google Firebase SDK to analyze data, and Google Service SDK is added, please refer Google Privacy Policy in\u00a0https://policies.google.com/privacy\n" +
                " \n" +
                "D. Your Rights and How to Access, Update, and Manage Your Personal Information\n" +
                "European Countries Users Rights\n" +
                "If you are located in the European Countries, you may be able to exercise additional rights granted by European data protection laws (GDPR) in relation to the personal information. For examples:\n" +
                "1. You can access or request deletion of your personal information\n" +
                "2. You can correct or update your personal information\n" +
                "3. If we have collected and processed your personal information with your consent, then you can withdraw your consent at any time.\n" +
                "California Users Rights\n" +
                "If you are a California resident, you may be able to exercise additional rights granted by California Consumer Privacy Act (CCPA) in relation to the personal information.\n" +
                "Brazilian Users Rights\n" +
                "If you are a Brazilian resident, you may be able to exercise additional rights granted by Lei Geral de Prote\u00e7\u00e3o de Dados (LGPD) in relation to the personal information.\n" +
                "If you want to withdraw your consent, you can go to the privacy policy in our app, and find the user data right page, to opt out of the data collection and usage. And then, we will notify Google and Facebook SDKs to process your requests, such as not to collect your personal data again, to delete your personal data, and so on. And Google and Facebook will process this according to their policy. You can also refer to the links provided in section C for requesting to process your requests directly by Google and Facebook.\n" +
                " \n" +
                "E. Our Policies About Children\n" +
                "We don't collect user information by ourselves, and we never knowingly or willingly collect any personal data concerning children under 13 years of age (or under 16 for children located in the European Countries).\n" +
                " \n" +
                "F. Data Security and Retention\n" +
                "We don't collect data by ourselves. And we totally believe Google and Facebook will protect your data well.\n" +
                " \n" +
                "G. CHANGES TO THIS PRIVACY POLICY\n" +
                "We reserve the right, at our sole discretion, to change, modify or otherwise alter this Policy at any time. You can always check the latest version of our Privacy Policy on the Application. If you do not agree to any modifications to this Policy, you can stop to use this Application or go to Privacy Policy page to opt out of the data collection or usage. Your continued use of any Application following the posting of any modifications to this Policy will constitute your acceptance of the revised Policy. Please note that none of our employees or agents has the authority to vary any of our Policies.\n" +
                " \n" +
                "H. CONTACT US\n" +
                "If you have any questions or comments about this policy, please contact us at\u00a0support@mail.example.");
    }

    /**
     * Silences the lint check that flags resource IDs used as switch case labels. Here the only
     * label is the platform constant android.R.id.home.
     */
    @SuppressLint("NonConstantResourceId")
    @Override
    public boolean onOptionsItemSelected(@NonNull final MenuItem item) {
        switch (item.getItemId())
        {
            // ID delivered when the user taps the up arrow enabled in initView.
            case android.R.id.home:
                // Closes this activity, so the screen below it in the back stack shows again.
                // Returning true marks the tap as handled.
                finish();
                return true;

            // Other items go to the superclass so that its menu handling still applies.
            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
