/*
 * Tracks a fractional animation position and turns it into a sprite frame index, currentFrame,
 * equal to baseFrame plus the integer part of frame. Each update moves frame by frameSpeed in one
 * of several ways: one bounded or unbounded step forward or back, a loop that wraps to minFrame,
 * or a ping-pong between minFrame and totalFrames. frameSpeed, totalFrames and minFrame are read
 * on every update, and currentFrame is recomputed after each one.
 */
package com.pelmefen.creaturesadventure.misc;

public class AnimatedElement {

    private int baseFrame;
    /**
     * Fractional offset from baseFrame; only its integer part reaches currentFrame.
     */
    private float frame;

    public int frameDir;
    public float frameSpeed;
    public int currentFrame;
    public int totalFrames;
    public int minFrame;

    public AnimatedElement() {
        baseFrame = 0;
        frame = 0;
        frameDir = 1;
        frameSpeed = 0.3f;
        currentFrame = 0;
        totalFrames = 1;
        minFrame = 0;
    }

    public void setFrame(int frame) {
        this.frame = frame;
        this.currentFrame = this.baseFrame + frame;
    }

    public void setBaseFrame(int newBaseFrame) {
        // Only an actual change resets the direction to forward; the current offset is carried
        // into the new sequence.
        if (baseFrame != newBaseFrame) {
            baseFrame = newBaseFrame;
            this.frameDir = 1;
            this.currentFrame = this.baseFrame + (int) this.frame;
        }
    }

    public boolean updateFramesInc(boolean bounded) {
        boolean result = true;
        // With bounded false the frame keeps advancing past totalFrames; with it true the step is
        // refused and false returned.
        if (!bounded || frame + frameSpeed < totalFrames) {
            this.frame += this.frameSpeed;
            this.currentFrame = this.baseFrame + (int)this.frame;
        }
        else {
            result = false;
        }
        return result;
    }

    public boolean updateFramesDec(boolean bounded) {
        boolean result = true;
        // The bounded step is refused unless the result stays above zero. For example, frame 0.5
        // with speed 0.3 steps to 0.2, then the next call returns false.
        if (!bounded || frame - frameSpeed > 0) {
            this.frame -= this.frameSpeed;
            this.currentFrame = this.baseFrame + (int)this.frame;
        }
        else {
            result = false;
        }
        return result;
    }

    public void updateFramesLoop() {
        this.frame += this.frameSpeed;
        if (this.frame >= this.totalFrames) {
            // Wraps to minFrame exactly and drops any overshoot. With totalFrames 4 and speed 0.3,
            // frame 3.9 plus 0.3 gives 4.2, which resets to minFrame.
            this.frame = this.minFrame;
        }
        this.currentFrame = this.baseFrame + (int) this.frame;
    }

    public void updateFramesRound() {
        if (this.frameDir > 0) {
            this.frame += this.frameSpeed;
            // Looks one step ahead to turn before overshooting; the min below still clamps the
            // frame to totalFrames minus 1.
            if (this.frame + this.frameSpeed > this.totalFrames) {
                this.frameDir = -1;
            }
        } else {
            this.frame -= this.frameSpeed;
            if (this.frame - this.frameSpeed < this.minFrame) {
                this.frameDir = 1;
            }
        }
        this.currentFrame = this.baseFrame + Math.min((int)this.frame, this.totalFrames-1);
    }



}
