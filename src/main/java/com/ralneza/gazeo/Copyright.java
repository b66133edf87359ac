package com.ralneza.gazeo;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

public class Copyright extends AppCompatActivity {


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_copyright);
        Toolbar myToolbar =findViewById(R.id.copyrightToolbar);
        setSupportActionBar(myToolbar);
        getSupportActionBar().setTitle("Copyright");
        // These two calls show the up arrow. The navigation listener set below makes it go back
        // instead of using a manifest parent.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        myToolbar.setTitleTextAppearance(Copyright.this, R.style.Toolbar);
        myToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        TextView copyright = findViewById(R.id.copyrightTV);

        // Html.fromHtml turns the h2, p and br tags into styled text, because a plain TextView
        // would show the tags literally.
        copyright.setText(Html.fromHtml("<h2 dir=\"ltr\" >Copyright Notice</h2>\n\n" +
                "<p>All the wallpapers are the sole property and copyright of AlexCarter and are intended for personal use only. You may not reproduce or redistribute any of the wallpapers, without prior permission from the author. Unauthorized duplication or usage for commercial purposes is strictly prohibited.</p>\n\n" +
                "<br>\n"));

    }
}
