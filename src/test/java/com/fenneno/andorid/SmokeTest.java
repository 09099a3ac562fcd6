package com.fenneno.andorid;

import android.app.Activity;

import org.junit.Test;

import static org.junit.Assert.assertNotNull;

public class SmokeTest extends AppTestCase {
    @Test
    public void starts() {
        Activity a = launch();
        waitFor("home", () -> a.findViewById(R.id.rg_group) != null);
    }
}
