/*
 * Acts as the shared base activity and also holds a set of static helpers that recolor views,
 * toolbars and drawables. onCreate tints the status and navigation bars when Helper reports custom
 * colors, and overridePendingTransition skips transition animations on ASUS devices for every
 * subclass. The coloring helpers follow one pattern. First they check brand literals, which select
 * the CompanyData action color or a fixed color. Otherwise they use the static colors on Helper,
 * and only when Helper.hasColors is true. Where several checks match, later setters overwrite
 * earlier ones, so the order of the checks decides the final color. Permission retries from
 * PermissionDialogFragment come back through retryAskPermission.
 */
package com.jalrafen.coffee_automatization.activity;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.NavigationView;
import android.support.v4.app.ActivityCompat;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.CompoundButtonCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatRadioButton;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.Switch;
import android.widget.TextView;

import com.jalrafen.coffee_automatization.R;
import com.jalrafen.coffee_automatization.cache.CompanyData;
import com.jalrafen.coffee_automatization.fragment.dialog.PermissionDialogFragment;
import com.jalrafen.coffee_automatization.util.Helper;

public class BaseAppCompatActivity extends AppCompatActivity implements PermissionDialogFragment.IAskPermission {

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // Helper's static color fields are used only when hasColors is true; the bar colors
        // themselves need Lollipop or later.
        if (Helper.hasColors(this)) {
            Window window = this.getWindow();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                window.setStatusBarColor(Helper.statusBarColor);
                window.setNavigationBarColor(Helper.navigationBarColor);
            }

        }
    }

    @Override
    public void overridePendingTransition(int enterAnim, int exitAnim) {
        // Every subclass call that plays a transition goes through this override, so on devices
        // whose manufacturer name contains "asus" (in any case) no custom animation plays.
        if (!Build.MANUFACTURER.toLowerCase().contains("asus")) {
            super.overridePendingTransition(enterAnim, exitAnim);
        }
    }

    //static color changers

    public static void coloringToolbar(Context context, Toolbar toolbar) {
        // Under this brand check, the toolbar background becomes the parsed action color and the
        // title color is left as it is. Otherwise both the title and the background use Helper's
        // colors, but only when it has them.
        if ("samplebrand".equalsIgnoreCase("demo")) {
            toolbar.setBackgroundColor(Color.parseColor(CompanyData.getActionColor(context)));
        } else {
            if (Helper.hasColors(context)) {
                toolbar.setTitleTextColor(Helper.toolbarTextColor);
                toolbar.setBackgroundColor(Helper.toolbarColor);
            }
        }
    }

    public static void coloringViewBackground(Context context, View view) {
        // A null view is ignored, so callers can pass an optional view straight from findViewById.
        if (view == null) {
            return;
        }
        if ("samplebrand".equalsIgnoreCase("demo")) {
            view.setBackgroundColor(Color.parseColor(CompanyData.getActionColor(context)));
        } else {
            if (Helper.hasColors(context)) {
                view.setBackgroundColor(Helper.baseColor);
            }
        }
    }

    /**
     * Same as coloringViewBackground, except that outside the brand check it uses the toolbar
     * color rather than the base color.
     */
    public static void coloringTabLayout(Context context, View view) {
        if (view == null) {
            return;
        }
        if ("samplebrand".equalsIgnoreCase("demo")) {
            view.setBackgroundColor(Color.parseColor(CompanyData.getActionColor(context)));
        } else {
            if (Helper.hasColors(context)) {
                view.setBackgroundColor(Helper.toolbarColor);
            }
        }

    }

    /**
     * Builds an ARGB color with alpha 0xCC, about 80 percent opaque: action color "#FF8800"
     * becomes "#CCFF8800". The action color must be six hex digits, or the result has too many
     * digits for parseColor.
     */
    public static void coloringViewBackgroundWithShadow(Context context, View view) {

        if ("samplebrand".contains("clientalpha")) {
            view.setBackgroundColor(Color.parseColor("#CCfaa21b"));
        } else {
            if (Helper.hasColors(context)) {
                view.setBackgroundColor(Color.parseColor("#CC" + CompanyData.getActionColor(context).replace("#", "")));
            }
        }
    }

    public static void coloringTextToBase(Context context, TextView textView) {
        if ("samplebrand".equalsIgnoreCase("demo")) {
            textView.setTextColor(Color.parseColor(CompanyData.getActionColor(context)));
        } else {
            if (Helper.hasColors(context)) {
                textView.setTextColor(Helper.baseColor);
            }
        }
    }

    public static void coloringText(Context context, TextView textView) {
        if (Helper.hasColors(context)) {
            textView.setTextColor(Helper.baseTextColor);
        }
    }

    public static void coloringTextError(Context context, TextView textView) {
        if (Helper.hasColors(context)) {
            textView.setTextColor(Helper.errorColor);
        }
    }

    public static void coloringTextHint(Context context, TextView textView) {
        if (Helper.hasColors(context)) {
            textView.setHintTextColor(Helper.additionalTextColor);
        }
    }

    public static void coloringTextRadioButton(Context context, RadioButton button) {
        if (Helper.hasColors(context)) {
            button.setTextColor(Helper.baseTextColor);
        }
    }

    /**
     * The state list is matched in order. An unchecked button is tinted dark gray and a checked
     * one gets the action color.
     */
    public static void coloringRadioButton(Context context, AppCompatRadioButton button) {
        if (Helper.hasColors(context)) {

            ColorStateList colorStateList = new ColorStateList(
                    new int[][]{
                            new int[]{-android.R.attr.state_checked}, // unchecked
                            new int[]{android.R.attr.state_checked}  // checked
                    },
                    new int[]{
                            Color.DKGRAY,
                            Color.parseColor(CompanyData.getActionColor(context))
                    }
            );

            CompoundButtonCompat.setButtonTintList(button, colorStateList);//set the color tint list
        }
    }

    public static void coloringTextCheckbox(Context context, CheckBox button) {
        if (Helper.hasColors(context)) {
            button.setTextColor(Helper.baseTextColor);
        }
    }

    public static void coloringTextSwitch(Context context, Switch button) {
        if (Helper.hasColors(context)) {
            button.setTextColor(Helper.baseTextColor);
        }
    }

    public static void coloringAdditionalText(Context context, TextView textView) {
        if (Helper.hasColors(context)) {
            textView.setTextColor(Helper.additionalTextColor);
        }
    }

    /**
     * The disabled state is listed first and tinted with gray_distance, read as a color string; an
     * enabled button gets the action color.
     */
    public static void coloringButtonBackground(Context context, AppCompatButton button) {
        if (Helper.hasColors(context)) {
            ColorStateList colorStateList = new ColorStateList(
                    new int[][]{
                            new int[]{-android.R.attr.state_enabled}, // disabled
                            new int[]{android.R.attr.state_enabled}  // enabled
                    },
                    new int[]{
                            Color.parseColor(context.getString(R.color.gray_distance)),
                            Color.parseColor(CompanyData.getActionColor(context))
                    }
            );

            ViewCompat.setBackgroundTintList(button, colorStateList);
        }
    }

    /**
     * Unlike most helpers, this one always applies a filter: Helper's base color when colors are
     * set, otherwise the app's main color resource.
     */
    public static void coloringImageButtonBackround(Context context, ImageButton imageButton) {
        if (Helper.hasColors(context)) {
            imageButton.setColorFilter(Helper.baseColor);
        } else {
            imageButton.setColorFilter(context.getResources().getColor(R.color.main));
        }
    }

    /**
     * Like coloringImageButtonBackround, but it uses the parsed action color instead of
     * Helper.baseColor when colors are set.
     */
    public static void coloringImageViewBackground(Context context, ImageView imageView) {
        if (Helper.hasColors(context)) {
            imageView.setColorFilter(Color.parseColor(CompanyData.getActionColor(context)));
        } else {
            imageView.setColorFilter(context.getResources().getColor(R.color.main));
        }
    }

    /**
     * Changes only the background of the two named brands; for all others the view is left
     * untouched.
     */
    public static void coloringPointsLayoutBackground(Context context, View view) {
        if ("samplebrand".equalsIgnoreCase("clientbeta") || "samplebrand".equalsIgnoreCase("clientgamma")) {

            Helper.logDebug("COLORS", "This is" + context.toString());

            view.setBackgroundColor(Color.parseColor(CompanyData.getActionColor(context)));
        }
    }

    /**
     * In the non-demo path, each check may override the one before. With customColor true, the
     * main color wins over the base color and over any brand color.
     */
    public static void coloringButtonText(Context context, Button button, boolean customColor) {
        if ("samplebrand".equalsIgnoreCase("demo")) {
            button.setTextColor(Color.parseColor(CompanyData.getActionColor(context)));
        } else {
            if (Helper.hasColors(context)) {
                button.setTextColor(Helper.baseColor);
            } else {
                button.setTextColor(context.getResources().getColor(R.color.main));
            }
            if ("samplebrand".equalsIgnoreCase("clientgamma")) {
                button.setTextColor(Color.parseColor("#696969"));
            }

            if ("samplebrand".equalsIgnoreCase("clientdelta")) {
                button.setTextColor(Color.parseColor("#FFFFFF"));
            }

            if (customColor) {
                button.setTextColor(context.getResources().getColor(R.color.main));
            }
        }
    }

    /**
     * SRC_IN keeps the drawable's alpha shape and replaces its colors, so icons become flat
     * silhouettes in the chosen color.
     */
    public static void coloringFilterToDrawable(Context context, Drawable drawable) {

        if ("samplebrand".equalsIgnoreCase("demo")) {
            drawable.setColorFilter(Color.parseColor(CompanyData.getActionColor(context)), PorterDuff.Mode.SRC_IN);
        } else {
            if (Helper.hasColors(context)) {
                drawable.setColorFilter(Helper.baseColor, PorterDuff.Mode.SRC_IN);
            }

            if ("samplebrand".equalsIgnoreCase("clientgamma")) {
                drawable.setColorFilter(Color.parseColor("#696969"), PorterDuff.Mode.SRC_IN);
            }
        }
    }

    public static void coloringFloatingActionButton(Context context, FloatingActionButton actionButton) {
        if ("samplebrand".equalsIgnoreCase("demo")) {
            actionButton.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(CompanyData.getActionColor(context))));
        } else {
            if (Helper.hasColors(context)) {
                actionButton.setBackgroundTintList(ColorStateList.valueOf(Helper.toolbarColor));
            }

            // This brand check comes after the hasColors branch, so for a matching brand red
            // replaces the toolbar color.
            if ("samplebrand".contains("clientepsilon")) {
                actionButton.setBackgroundTintList(ColorStateList.valueOf(Color.RED));
            }
        }
    }

    /**
     * Each state list puts the empty state set last because it matches every state. Checked items
     * get the accent color and all others get inactive_icon. The same list tints both icons and
     * text.
     */
    public static void coloringNavigationViewItems(Context context, NavigationView navigationView) {
        if (Helper.hasColors(context) && "samplebrand".equalsIgnoreCase("demo")) {
            final ColorStateList navigationColorStateList = new ColorStateList(
                    new int[][]{
                            new int[]{android.R.attr.state_checked},
                            new int[]{}
                    },
                    new int[]{
                            Color.parseColor(CompanyData.getActionColor(context)),
                            context.getResources().getColor(R.color.inactive_icon)
                    }
            );
            navigationView.setItemIconTintList(navigationColorStateList);
            navigationView.setItemTextColor(navigationColorStateList);

        } else if ("samplebrand".contains("clientzeta")) {
            final ColorStateList navigationColorStateList = new ColorStateList(
                    new int[][]{
                            new int[]{android.R.attr.state_checked},
                            new int[]{}
                    },
                    new int[]{
                            Color.parseColor("#505050"),
                            context.getResources().getColor(R.color.inactive_icon)
                    }
            );
            navigationView.setItemIconTintList(navigationColorStateList);
            navigationView.setItemTextColor(navigationColorStateList);
        } else {
            if (Helper.hasColors(context)) {
                final ColorStateList navigationColorStateList = new ColorStateList(
                        new int[][]{
                                new int[]{android.R.attr.state_checked},
                                new int[]{}
                        },

                        new int[]{
                                Helper.toolbarColor,
                                context.getResources().getColor(R.color.inactive_icon)
                        }
                );
                navigationView.setItemIconTintList(navigationColorStateList);
                navigationView.setItemTextColor(navigationColorStateList);
            }

        }

    }

    public static void coloringProgressBar(Context context, ProgressBar progressBar) {

        // MULTIPLY blends the color with the indeterminate drawable's own pixels instead of
        // replacing them; without Helper colors the bar keeps its default look.
        if (Helper.hasColors(context) && "samplebrand".equalsIgnoreCase("demo")) {
            progressBar.getIndeterminateDrawable().setColorFilter(Color.parseColor(CompanyData.getActionColor(context)),
                    PorterDuff.Mode.MULTIPLY);
        } else if (Helper.hasColors(context)) {
            progressBar.getIndeterminateDrawable().setColorFilter(Helper.baseColor,
                    PorterDuff.Mode.MULTIPLY);
        }
    }

    @Override
    public void retryAskPermission(String[] permissions, int requestCode) {
        ActivityCompat.requestPermissions(this, permissions, requestCode);
    }
}
