/*
 * Holds one GL program that draws the camera's external texture as a full-surface quad. Texture
 * coordinates go through the SurfaceTexture transform, and each rgb goes through a 3x3 colour
 * matrix clamped to 0..1. Every call needs a current GL context on the calling thread: the
 * constructor links the program, createTextureObject makes the texture the camera fills, draw
 * renders a frame, and release frees the program. The matrix starts as identity, and
 * setWhiteBalanceMatrix changes take effect on the next draw.
 */
package com.dranotia.imaging.mobile.capture.fragment;

import android.opengl.GLES11Ext;
import android.opengl.GLES20;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

/**
 * Draws the camera's external texture over the whole GL surface, passing each colour through the
 * white-balance matrix.
 */
class GLPreviewFrame {
    private static final String VERTEX_SHADER =
            "uniform mat4 uTexMatrix;\n" +
            "attribute vec4 aPosition;\n" +
            "attribute vec4 aTextureCoord;\n" +
            "varying vec2 vTextureCoord;\n" +
            "void main() {\n" +
            "  gl_Position = aPosition;\n" +
            "  vTextureCoord = (uTexMatrix * aTextureCoord).xy;\n" +
            "}\n";
    private static final String FRAGMENT_SHADER =
            "#extension GL_OES_EGL_image_external : require\n" +
            "precision mediump float;\n" +
            "uniform samplerExternalOES sTexture;\n" +
            "uniform mat3 uColorMatrix;\n" +
            "varying vec2 vTextureCoord;\n" +
            "void main() {\n" +
            "  vec4 c = texture2D(sTexture, vTextureCoord);\n" +
            "  gl_FragColor = vec4(clamp(uColorMatrix * c.rgb, 0.0, 1.0), c.a);\n" +
            "}\n";
    /**
     * Corners in clip space: bottom-left, bottom-right, top-left, top-right, so a four-vertex
     * triangle strip covers the whole surface.
     */
    private static final float[] QUAD = {-1f, -1f, 1f, -1f, -1f, 1f, 1f, 1f};
    /**
     * Texture coordinates for the same corners, one to one with QUAD; uTexMatrix then applies the
     * camera's transform.
     */
    private static final float[] TEX = {0f, 0f, 1f, 0f, 0f, 1f, 1f, 1f};

    private final FloatBuffer mQuad = buffer(QUAD);
    private final FloatBuffer mTex = buffer(TEX);
    private final float[] mColorMatrix = {1f, 0f, 0f, 0f, 1f, 0f, 0f, 0f, 1f};
    private int mProgram;

    GLPreviewFrame() {
        mProgram = GLES20.glCreateProgram();
        int vertexShader = shader(GLES20.GL_VERTEX_SHADER, VERTEX_SHADER);
        int fragmentShader = shader(GLES20.GL_FRAGMENT_SHADER, FRAGMENT_SHADER);
        GLES20.glAttachShader(mProgram, vertexShader);
        GLES20.glAttachShader(mProgram, fragmentShader);
        GLES20.glLinkProgram(mProgram);
        // Linked shaders can be flagged for deletion now; they are freed along with the program.
        GLES20.glDeleteShader(vertexShader);
        GLES20.glDeleteShader(fragmentShader);
    }

    private static FloatBuffer buffer(float[] values) {
        // Four bytes per float, in direct native-order memory, which the GLES20 client-side
        // attribute pointers read.
        FloatBuffer fb = ByteBuffer.allocateDirect(values.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
        // Rewinds to 0 after the put; otherwise reading would begin past the data.
        fb.put(values).position(0);
        return fb;
    }

    private static int shader(int type, String source) {
        int shader = GLES20.glCreateShader(type);
        GLES20.glShaderSource(shader, source);
        GLES20.glCompileShader(shader);
        return shader;
    }

    int createTextureObject() {
        int[] tex = new int[1];
        GLES20.glGenTextures(1, tex, 0);
        GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, tex[0]);
        GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
        return tex[0];
    }

    void setWhiteBalanceMatrix(float[] matrix) {
        for (int r = 0; r < 3; r++) {
            for (int c = 0; c < 3; c++) {
                // Transposes row-major input (row r, column c at r*3+c) into the column-major
                // order that glUniformMatrix3fv expects with transpose false. For example, input
                // index 1 (row 0, column 1) lands in mColorMatrix[3]. The input needs at least
                // nine entries.
                mColorMatrix[c * 3 + r] = matrix[r * 3 + c];
            }
        }
    }

    void draw(float[] stMatrix, int textureId) {
        GLES20.glUseProgram(mProgram);
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, textureId);
        GLES20.glUniformMatrix4fv(GLES20.glGetUniformLocation(mProgram, "uTexMatrix"), 1, false, stMatrix, 0);
        GLES20.glUniformMatrix3fv(GLES20.glGetUniformLocation(mProgram, "uColorMatrix"), 1, false, mColorMatrix, 0);
        int pos = GLES20.glGetAttribLocation(mProgram, "aPosition");
        int tc = GLES20.glGetAttribLocation(mProgram, "aTextureCoord");
        GLES20.glEnableVertexAttribArray(pos);
        GLES20.glVertexAttribPointer(pos, 2, GLES20.GL_FLOAT, false, 8, mQuad);
        GLES20.glEnableVertexAttribArray(tc);
        GLES20.glVertexAttribPointer(tc, 2, GLES20.GL_FLOAT, false, 8, mTex);
        // The four strip vertices make two triangles, corners 0,1,2 and 1,2,3.
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
        GLES20.glDisableVertexAttribArray(pos);
        GLES20.glDisableVertexAttribArray(tc);
    }

    void release() {
        // Zero marks the program as already released, so a second call does nothing.
        if (mProgram != 0) {
            GLES20.glDeleteProgram(mProgram);
            mProgram = 0;
        }
    }
}
