/*
 * Plain data holder with package-private fields and no methods. It describes a text block and two
 * titles, each with a colour string and integer style values, plus header-image and photo-gallery
 * settings.
 */
package com.zenlevio.physics.yeapp;

public class AndItem {
        int id;

        String txt;
        String txt_col;
        int txt_f;

        /**
         * Unlike both titles, the text block also carries txt_h.
         */
        int txt_i;
        int txt_h;
        int txt_s;
        int txt_c;
        int txt_u;

        int txt_b;

        String tit1;
        String tit1_col;
        int tit1_f;

        int tit1_i;
        int tit1_s;
        int tit1_c;
        int tit1_u;

        int tit1_b;

        String tit2;
        String tit2_col;
        int tit2_f;

        int tit2_i;
        int tit2_s;
        int tit2_c;
        int tit2_u;

        int tit2_b;



        int fcab_id;
        int fcab_c;
        int fcab_modif;
        String fcab_url;
        boolean fcab_zoom;

        int fotos_c;
        int fotos_h;
        int fotos_pos;
        /**
         * The dimensions of this two-dimensional array are not set here.
         */
        int[][] fotos_a;
        boolean fotos_zoom;
        String[] fotos_str_a;
}
