/*
 * Declares two callbacks, each receiving the tapped Android View.
 */
package com.zenlevio.physics.yeapp;

import android.view.View;

public interface Activity_ext {
    void onClick(View v);
    void abrir_secc(View v);
}
