/*
 * Shows the about screen: a back card that closes the screen, two social-profile rows that open
 * their web pages in whichever app handles the link, and a version label.
 */
package com.ralneza.gazeo;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

public class About extends AppCompatActivity {
    public CardView backCard;
    public LinearLayout twitterLayout, instagramLayout;
    public TextView versionText;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);

        backCard = findViewById(R.id.aboutBackCV);
        twitterLayout = findViewById(R.id.twitterLL);
        instagramLayout = findViewById(R.id.about_instagramLL);
        versionText = findViewById(R.id.versionTV);

        // The card calls onBackPressed, so it behaves like the system back button.
        backCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // ACTION_VIEW with an https Uri lets the system pick a browser or installed app.
        // startActivity fails if no app can handle the link.
        twitterLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent twitterIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://twitter.com/example_account"));
                startActivity(twitterIntent);
            }
        });

        instagramLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent instagramIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.instagram.com/example_account/"));
                startActivity(instagramIntent);
            }
        });

        // The version is a fixed string, so it must be edited by hand on each release.
        versionText.setText("1.2.1");
    }
}
