/*
 * Builds the Functions settings page. It inflates the layout, binds its views, loads a promotional
 * banner image with Glide, and sends taps on ten rows through one click handler. Depending on the
 * row, the handler opens another settings activity, opens a store page or web link, starts an
 * email chooser, or shows a credits dialog.
 */
package com.lanvetra.allarm.screen_settings;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.lanvetra.allarm.R;
import com.lanvetra.allarm.utils.AppUtils;

public class FunctionsFragment extends Fragment {

    @BindView(R.id.ivCrossPromo)
    ImageView mCrossPromoIv;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_function, container, false);
        // Binding is done against the inflated view rather than the activity, because that view is
        // not yet attached when this runs.
        ButterKnife.bind(this, view);

        // Glide.with(this) ties the image load to the fragment's lifecycle.
        Glide.with(this).load(R.drawable.cross_promo_banner).into(mCrossPromoIv);
        return view;
    }

    @OnClick({R.id.rlDisplay, R.id.rlWeather, R.id.rlAdvanced, R.id.rlPolicy, R.id.rlTerms, R.id.rlMoreApps,
            R.id.rlContact, R.id.rlRateApp, R.id.rlCredit, R.id.rlCrossPromo})
    void onClicked(View view) {
        switch (view.getId()) {
            case R.id.rlCrossPromo:
                AppUtils.openPlayStore(getContext(), getString(R.string.cross_promo_app));
                break;
            case R.id.rlAdvanced:
                startActivity(new Intent(getContext(), AdvancedSettingActivity.class));
                break;
            case R.id.rlDisplay:
                startActivity(new Intent(getContext(), DisplaySettingsActivity.class));
                break;
            case R.id.rlWeather:
                startActivity(new Intent(getContext(), WeatherSettingsActivity.class));
                break;
            case R.id.rlContact:
                // Support mail: the recipient comes from a string resource, the subject is
                // formatted from the app name and version name, and the body comes from a
                // template. The chooser lets the user pick which app sends it.
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("plain/text");
                intent.putExtra(Intent.EXTRA_EMAIL, new String[]{getString(R.string.email_support)});
                intent.putExtra(Intent.EXTRA_SUBJECT,
                        getString(R.string.contact_subject, getString(R.string.app_name), AppUtils.getAppVersionName(getContext())));
                intent.putExtra(Intent.EXTRA_TEXT, getString(R.string.information_contact_us_msg));
                startActivity(Intent.createChooser(intent, "Send mail.."));
                break;
            case R.id.rlTerms:
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getContext().getString(R.string.tems_of_service_url))));
                break;
            case R.id.rlPolicy:
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getContext().getString(R.string.privacy_policy_url))));
                break;
            case R.id.rlMoreApps:
                // The store app's market scheme is tried first; if no activity handles it, the
                // same developer page opens as a web address in the browser.
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("market://search?q=pub:Sample+Developer")));
                } catch (ActivityNotFoundException anfe) {
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("https://play.google.com/store/apps/developer?id=Sample+Developer")));
                }
                break;
            case R.id.rlRateApp:
                // Rating passes this app's own package name, so the store opens on this app's
                // listing.
                AppUtils.openPlayStore(getContext(), getActivity().getPackageName());
                break;
            case R.id.rlCredit:
                // The credits text is HTML markup in a resource, rendered by Html.fromHtml; the OK
                // button has no listener and just dismisses the dialog.
                new AlertDialog.Builder(getContext()).
                        setTitle(R.string.information_credits).
                        setMessage(Html.fromHtml(getContext().getString(R.string.information_credits_msg))).
                        setNegativeButton("OK", null).
                        show();
                break;
        }
    }
}
