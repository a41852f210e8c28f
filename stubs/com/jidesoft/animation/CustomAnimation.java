// Stand-in for JIDE's CustomAnimation (commercial, not on Maven Central).
package com.jidesoft.animation;

import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Window;

import javax.swing.SwingConstants;
import javax.swing.Timer;

/**
 * Slides a window in or out. Type 0 slides it in, from beyond the edge of the visible bounds
 * opposite to the direction, to where it stands; type 1 slides it out in the direction. Speed is
 * the number of milliseconds between the ten steps of a slide.
 */
public class CustomAnimation {

    public static final int TYPE_ENTRANCE = 0;
    public static final int TYPE_EXIT = 1;

    private int type = TYPE_ENTRANCE;
    private int speed = 50;
    private int direction = SwingConstants.NORTH;
    private Rectangle visibleBounds;

    public void setType(int type) {
        this.type = type;
    }

    public void setSpeed(int speed) {
        this.speed = speed;
    }

    public void setDirection(int direction) {
        this.direction = direction;
    }

    public void setVisibleBounds(Rectangle visibleBounds) {
        this.visibleBounds = visibleBounds;
    }

    /** Runs the slide on the window; then runs whenDone, which may be null. */
    public void animate(final Window window, final Runnable whenDone) {
        final Point end = window.getLocation();
        final Point start = new Point(end);
        int dx = 0;
        int dy = 0;
        Rectangle vb = visibleBounds != null ? visibleBounds : window.getGraphicsConfiguration().getBounds();
        switch (direction) {
        case SwingConstants.NORTH: dy = -(vb.y + vb.height - end.y); break;
        case SwingConstants.SOUTH: dy = end.y + window.getHeight() - vb.y; break;
        case SwingConstants.WEST: dx = -(vb.x + vb.width - end.x); break;
        default: dx = end.x + window.getWidth() - vb.x; break;
        }
        final Point from = type == TYPE_ENTRANCE ? new Point(end.x - dx, end.y - dy) : start;
        final Point to = type == TYPE_ENTRANCE ? end : new Point(end.x + dx, end.y + dy);
        window.setLocation(from);
        final Timer timer = new Timer(Math.max(1, speed / 10), null);
        timer.addActionListener(new java.awt.event.ActionListener() {
            int step;

            public void actionPerformed(java.awt.event.ActionEvent e) {
                step++;
                window.setLocation(from.x + (to.x - from.x) * step / 10, from.y + (to.y - from.y) * step / 10);
                if (step >= 10) {
                    timer.stop();
                    if (type == TYPE_EXIT)
                        window.setLocation(end);
                    if (whenDone != null)
                        whenDone.run();
                }
            }
        });
        timer.start();
    }
}
