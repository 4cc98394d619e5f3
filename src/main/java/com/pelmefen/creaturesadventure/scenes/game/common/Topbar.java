/*
 * Draws a panel centred at the top of the screen showing collected bonuses out of the total, sized
 * to fit the text. The panel is built from topbarPanel frames: a left cap, repeated middle pieces
 * and a right cap.
 */
package com.pelmefen.creaturesadventure.scenes.game.common;

import android.graphics.Canvas;

import com.pelmefen.creaturesadventure.GameManager;
import com.pelmefen.creaturesadventure.misc.DrawFont;
import com.pelmefen.creaturesadventure.scenes.game.Game;

public class Topbar {
    private static final int BORDER = 6;
    private static final int ICON_WIDTH = 12;

    private SceneResources sceneResources;
    private Game game;

    public Topbar(Game newGame) {
        game = newGame;
        sceneResources = game.sceneResources;
    }

    public void update() {
    }

    public void redraw(Canvas canvas) {
        String bonusStatus = game.bonusCollected + "/" + game.bonusTotal;

        // The width is a border on each side, plus the text, plus a 12-pixel icon with 2-pixel
        // gaps around it. For example, a text width of 20 gives 12 + 20 + 2 + 12 + 2 = 48.
        int barWidth = BORDER * 2 + game.resourcesManager.smallFont.getTextWidth(bonusStatus) + 2 + ICON_WIDTH + 2;
        int left = (GameManager.GAME_WIDTH - barWidth) / 2;

        // With a 16-pixel piece and a bar width of 48: centerCount is 48 / 16 - 1 = 2, so the loop
        // draws one middle piece at left + 16.
        int centerCount = barWidth / sceneResources.topbarPanel.width - 1;
        sceneResources.topbarPanel.draw(canvas, left, 0, 0);
        for(int i = 1; i < centerCount; i++) {
            sceneResources.topbarPanel.draw(canvas, left + i * sceneResources.topbarPanel.width, 0, 1);
        }
        // This last middle piece and the right cap are placed from the right end, so the bar
        // always ends exactly at left + barWidth; they overlap earlier pieces when barWidth is not
        // a multiple of the piece width.
        sceneResources.topbarPanel.draw(canvas, left + barWidth - sceneResources.topbarPanel.width * 2, 0, 1);
        sceneResources.topbarPanel.draw(canvas, left + barWidth - sceneResources.topbarPanel.width, 0, 2);

        int currentLeft = left + BORDER;

        sceneResources.topbarIcons.draw(canvas, currentLeft, 1, 0);
        currentLeft += ICON_WIDTH + 2;
        // The text starts after the icon and a 2-pixel gap.
        game.resourcesManager.smallFont.textOut(canvas, currentLeft, 3, bonusStatus, 0, 0, DrawFont.ALIGN_LEFT);
    }
}
