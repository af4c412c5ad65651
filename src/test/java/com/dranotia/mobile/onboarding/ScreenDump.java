/*
 * Walks an activity's view tree in two ways. collect gathers the non-blank texts of shown
 * TextViews depth-first; savePng paints the same tree into an AWT image, with button-like views as
 * filled boxes and texts at each view's window position. Both recurse through ViewGroup children
 * and stop at any view that is not shown, skipping its whole subtree.
 */
package com.dranotia.mobile.onboarding;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.TextView;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.Shape;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

/**
 * Lists the texts a user sees on an activity's screen and saves a PNG of it. Robolectric on this
 * host has no native graphics, so the PNG is drawn with AWT from the laid-out view tree: each
 * shown view's frame and each text at its place on the screen (a disabled one in grey).
 */
public final class ScreenDump {

    private ScreenDump() {
    }

    public static List<String> visibleTexts(Activity activity) {
        return visibleTexts(activity.getWindow().getDecorView());
    }

    public static List<String> visibleTexts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        // isShown is false when this view or any ancestor is not visible, so returning here drops
        // whole hidden subtrees.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            // Blank or whitespace-only texts are skipped, but the texts that are kept are added
            // untrimmed.
            if (text != null && text.toString().trim().length() > 0) {
                texts.add(text.toString());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }

    static File savePng(Activity activity, File file) throws IOException {
        View root = activity.getWindow().getDecorView();
        // At least 1×1, because BufferedImage rejects a zero width or height, which a decor view
        // that has not been laid out would report.
        int width = Math.max(root.getWidth(), 1);
        int height = Math.max(root.getHeight(), 1);
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, width, height);
        g.setFont(new Font(Font.SANS_SERIF, Font.PLAIN, 14));
        draw(root, g);
        g.dispose();
        // The file must have a parent directory, since getParentFile is used here to create the
        // output folder.
        file.getParentFile().mkdirs();
        ImageIO.write(image, "png", file);
        return file;
    }

    private static void draw(View view, Graphics2D g) {
        // Zero-sized views are skipped as well as hidden ones, so collapsed views draw nothing.
        if (!view.isShown() || view.getWidth() == 0 || view.getHeight() == 0) {
            return;
        }
        int[] xy = new int[2];
        // Window coordinates put every view in the image's coordinate space, however deeply it is
        // nested.
        view.getLocationInWindow(xy);
        // Buttons and check or radio buttons get a light grey fill and a one-pixel dark border;
        // width−1 and height−1 keep the border inside the view.
        if (view instanceof Button || view instanceof CompoundButton) {
            g.setColor(new Color(0xE0E0E0));
            g.fillRect(xy[0], xy[1], view.getWidth(), view.getHeight());
            g.setColor(Color.DARK_GRAY);
            g.setStroke(new BasicStroke(1));
            g.drawRect(xy[0], xy[1], view.getWidth() - 1, view.getHeight() - 1);
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null) {
                g.setColor(view.isEnabled() ? Color.BLACK : Color.GRAY);
                // Compound buttons get a [x] or [ ] prefix showing their checked state.
                String label = view instanceof CompoundButton
                        ? (((CompoundButton) view).isChecked() ? "[x] " : "[ ] ") + text : text.toString();
                String[] lines = label.split("\n");
                for (int i = 0; i < lines.length; i++) {
                    // Each line starts 4 px in from the left. The first baseline is 18 px down, or
                    // height−4 in views under 22 px, and each later line steps another 18 px: a 40
                    // px view gets baselines at y+18 and y+36, a 20 px view at y+16.
                    g.drawString(lines[i], xy[0] + 4, xy[1] + Math.min(view.getHeight() - 4, 18) + 18 * i);
                }
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            // The clip is saved before it is narrowed and restored after the children, so a
            // scrolling container's clip does not carry over to its siblings.
            Shape clip = g.getClip();
            // A group that can scroll either way has content reaching past its bounds, and only
            // that content is clipped.
            if (group.canScrollVertically(1) || group.canScrollVertically(-1)) {
                // a list that scrolls shows only the rows inside it
                g.clipRect(xy[0], xy[1], view.getWidth(), view.getHeight());
            }
            for (int i = 0; i < group.getChildCount(); i++) {
                draw(group.getChildAt(i), g);
            }
            g.setClip(clip);
        }
    }
}
