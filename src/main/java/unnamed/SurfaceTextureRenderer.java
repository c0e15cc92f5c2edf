/*
 * Draws frames that a producer writes into a SurfaceTexture onto a single quad. The matrix scales
 * one axis by the view-to-video aspect ratio, applies the rotation and pans along that axis.
 * onSurfaceCreated must run before provideSurface, because the SurfaceTexture wraps the external
 * texture that onSurfaceCreated creates. The frame listener counts arrivals, and onDrawFrame
 * latches them one per draw. The size, rotation and offset setters share fields, and each rebuilds
 * the matrix that every draw uploads.
 */
package unnamed;

import static android.opengl.GLES11Ext.GL_TEXTURE_EXTERNAL_OES;
import static android.opengl.GLES30.*;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.opengl.Matrix;
import android.view.Surface;

import androidx.annotation.NonNull;

import com.wk.wallpapersdk.R;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.nio.IntBuffer;
import java.util.Locale;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * Renders frames from a {@link SurfaceTexture} using an OpenGL external texture.
 */
public class SurfaceTextureRenderer extends BaseRenderer {

    private static final String LOG_TAG = Strings.decode("");

    private int program = 0;
    private int mvpLocation = 0;
    private SurfaceTexture surfaceTexture = null;
    private int videoWidth = 0, videoHeight = 0;
    private int viewWidth = 0, viewHeight = 0;
    private int rotation = 0;
    private float offsetX = 0, offsetY = 0;
    private float maxOffsetX = 0, maxOffsetY = 0;
    /**
     * frameCount is bumped by the frame-available listener and renderedFrameCount by onDrawFrame;
     * their gap is the number of images not yet latched.
     */
    private volatile long frameCount = 0, renderedFrameCount = 0;

    //region Set up buffers for a quad and create a model-view-projection matrix.
    private static final int CORNER_COUNT = 4; // (4 corner)
    private static final int BYTES_PER_VALUE = 4; // bytes per float / int

    /**
     * Direct buffers in native order, so glBufferData can read them from native code: 4 corners
     * times 2 floats each, and 6 indices for two triangles.
     */
    private final FloatBuffer    quadVertices = ByteBuffer.allocateDirect(CORNER_COUNT * 2 * BYTES_PER_VALUE).order(ByteOrder.nativeOrder()).asFloatBuffer();
    private final FloatBuffer    texCoords    = ByteBuffer.allocateDirect(CORNER_COUNT * 2 * BYTES_PER_VALUE).order(ByteOrder.nativeOrder()).asFloatBuffer();
    private final IntBuffer      indices      = ByteBuffer.allocateDirect(6 * BYTES_PER_VALUE).order(ByteOrder.nativeOrder()).asIntBuffer();
    private final int[]          vertexArrays = new int[1];
    private final int[]          buffers      = new int[3];
    private final int[]          textures     = new int[1];
    private final float[]        mvpMatrix    = new float[]{
            1f, 0f, 0f, 0f,
            0f, 1f, 0f, 0f,
            0f, 0f, 1f, 0f,
            0f, 0f, 0f, 1f,
    };
    //endregion

    public SurfaceTextureRenderer(@NonNull Context context) {
        // Each put is followed by position(0) so glBufferData uploads from the start. Corners run
        // bottom-left, top-left, bottom-right, top-right. Texture t is 1 on the bottom edge,
        // flipping the image vertically. Indices 0,1,2 and 3,2,1 form the two triangles.
        super(context);
        ((Buffer) quadVertices.put(new float[]{
                -1f, -1f,
                -1f, 1f,
                1f, -1f,
                1f, 1f,
        })).position(0);

        ((Buffer) texCoords.put(new float[]{
                0f, 1f,
                0f, 0f,
                1f, 1f,
                1f, 0f,
        })).position(0);

        ((Buffer) indices.put(new int[]{0, 1, 2, 3, 2, 1})).position(0);
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig eglConfig) {
        glDisable(GL_DEPTH_TEST);
        glDepthMask(false);
        glDisable(GL_CULL_FACE);
        glDisable(GL_BLEND);

        //~ Create OpenGL External texture.
        glGenTextures(textures.length, textures, 0);
        glBindTexture(GL_TEXTURE_EXTERNAL_OES, textures[0]);
        // External textures allow only linear or nearest filtering and clamp-to-edge wrapping, and
        // have no mipmaps.
        glTexParameteri(GL_TEXTURE_EXTERNAL_OES, GL_TEXTURE_MIN_FILTER, GL_LINEAR);
        glTexParameteri(GL_TEXTURE_EXTERNAL_OES, GL_TEXTURE_MAG_FILTER, GL_LINEAR);
        glTexParameteri(GL_TEXTURE_EXTERNAL_OES, GL_TEXTURE_WRAP_S, GL_CLAMP_TO_EDGE);
        glTexParameteri(GL_TEXTURE_EXTERNAL_OES, GL_TEXTURE_WRAP_T, GL_CLAMP_TO_EDGE);

        //~ Create program.
        int vertexShader   = GlHelper.compileShader(context, GL_VERTEX_SHADER  , R.raw.vertex_30);
        int fragmentShader = GlHelper.compileShader(context, GL_FRAGMENT_SHADER, R.raw.fragment_30);
        program = GlHelper.linkProgram(vertexShader, fragmentShader);
        mvpLocation = glGetUniformLocation(program, Strings.decode(""));

        //~ Create and bind Vertex Buffer objects for quad vertices, tex coords & indices.
        glGenBuffers(buffers.length, buffers, 0);

        glBindBuffer(GL_ARRAY_BUFFER, buffers[0]);
        glBufferData(GL_ARRAY_BUFFER, quadVertices.capacity() * BYTES_PER_VALUE, quadVertices, GL_STATIC_DRAW);
        glBindBuffer(GL_ARRAY_BUFFER, 0);

        glBindBuffer(GL_ARRAY_BUFFER, buffers[1]);
        glBufferData(GL_ARRAY_BUFFER, texCoords.capacity() * BYTES_PER_VALUE, texCoords, GL_STATIC_DRAW);
        glBindBuffer(GL_ARRAY_BUFFER, 0);

        glBindBuffer(GL_ELEMENT_ARRAY_BUFFER, buffers[2]);
        glBufferData(GL_ELEMENT_ARRAY_BUFFER, indices.capacity() * BYTES_PER_VALUE, indices, GL_STATIC_DRAW);
        glBindBuffer(GL_ELEMENT_ARRAY_BUFFER, 0);

        //~ Create Vertex Array object and store vertex buffers.
        glGenVertexArrays(vertexArrays.length, vertexArrays, 0);
        glBindVertexArray(vertexArrays[0]);

        // Attribute 0 reads positions and attribute 1 reads texture coordinates, each from the
        // buffer bound at its pointer call, two floats per vertex with an 8-byte stride.
        glBindBuffer(GL_ARRAY_BUFFER, buffers[0]);
        glEnableVertexAttribArray(0);
        glVertexAttribPointer(0, 2, GL_FLOAT, false, 2 * BYTES_PER_VALUE, 0);

        glBindBuffer(GL_ARRAY_BUFFER, buffers[1]);
        glEnableVertexAttribArray(1);
        glVertexAttribPointer(1, 2, GL_FLOAT, false, 2 * BYTES_PER_VALUE, 0);

        // The element buffer binding is stored in the vertex array object, so onDrawFrame only has
        // to bind the VAO; unbinding the VAO first keeps this binding intact.
        glBindBuffer(GL_ELEMENT_ARRAY_BUFFER, buffers[2]);
        glBindVertexArray(0);

        glClearColor(0, 0, 0, 1);
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        glViewport(0, 0, width, height);
    }
    @Override
    public void onDrawFrame(GL10 gl) {
        if (surfaceTexture == null) return;
        // Latches at most one new image per draw. If three frames arrived, the next three draws
        // each call updateTexImage once; when no frame is waiting, the last image is drawn again.
        if (renderedFrameCount < frameCount) {
            surfaceTexture.updateTexImage();
            renderedFrameCount++;
        }

        glClear(GL_COLOR_BUFFER_BIT);

        glUseProgram(program);

        glUniformMatrix4fv(mvpLocation, 1, false, mvpMatrix, 0);

        glBindVertexArray(vertexArrays[0]);
        glDrawElements(GL_TRIANGLES, 6, GL_UNSIGNED_INT, 0);
        glBindVertexArray(0);

        glUseProgram(0);
    }

    @Override
    public void setVideoSize(int videoWidth, int videoHeight) {
        if (this.videoWidth != videoWidth || this.videoHeight != videoHeight) {
            this.videoWidth  = videoWidth;
            this.videoHeight = videoHeight;
            GlHelper.log(LOG_TAG, String.format(Locale.US, Strings.decode(""),
                    this.videoWidth, this.videoHeight, viewWidth, viewHeight));
            // Example: view 1920x1080 and video 1080x1920 give (1 - 0.5625/1.778)/2 ≈ 0.342 for
            // maxOffsetX. Both maxima are recomputed, but updateMatrix pans only the axis of its
            // chosen branch.
            maxOffsetX = (1 - ((float) this.videoWidth / this.videoHeight) / ((float) viewWidth / viewHeight)) / 2;
            maxOffsetY = (1 - ((float) this.videoHeight / this.videoWidth) / ((float) viewHeight / viewWidth)) / 2;
            updateMatrix();
        }
    }

    @Override
    public void setViewSize(int width, int height, int rotation) {
        // At 90 or 270 degrees width and height are swapped, so 1080x1920 at rotation 90 is stored
        // as 1920x1080 before the change check.
        if (rotation % 180 != 0) {
            int t = width;
            width = height;
            height = t;
        }

        if (viewWidth != width || viewHeight != height || this.rotation != rotation) {
            viewWidth    = width;
            viewHeight   = height;
            this.rotation = rotation;
            GlHelper.log(LOG_TAG, String.format(Locale.US, Strings.decode(""), viewWidth, viewHeight));
            GlHelper.log(LOG_TAG, String.format(Locale.US, Strings.decode(""), this.rotation));
            maxOffsetX = (1 - ((float) videoWidth / videoHeight) / ((float) viewWidth / viewHeight)) / 2;
            maxOffsetY = (1 - ((float) videoHeight / videoWidth) / ((float) viewHeight / viewWidth)) / 2;
            updateMatrix();
        }
    }

    @Override
    public void setOffset(float offsetX, float offsetY) {
        // Clamps each offset to ±max: with maxOffsetX 0.342, an offsetX of 0.5 becomes 0.342 and
        // -0.5 becomes -0.342.
        if (offsetX > maxOffsetX) offsetX = maxOffsetX;
        if (offsetX < -maxOffsetX) offsetX = -maxOffsetX;
        if (offsetY > maxOffsetY) offsetY = maxOffsetY;
        if (offsetY < -maxOffsetY) offsetY = -maxOffsetY;
        if (this.offsetX != offsetX || this.offsetY != offsetY) {
            this.offsetX = offsetX;
            this.offsetY = offsetY;
            GlHelper.log(LOG_TAG, String.format(Locale.US, Strings.decode(""),
                    this.offsetX, this.offsetY));
            updateMatrix();
        }
    }

    @Override
    public void provideSurface(@NonNull SurfaceSink sink) {
        // Each call replaces the previous SurfaceTexture, which needs textures[0] to exist, so
        // onSurfaceCreated has to have run.
        recreateSurfaceTexture();
        sink.setSurface(new Surface(surfaceTexture));
    }

    private void recreateSurfaceTexture() {
        if (surfaceTexture != null) {
            surfaceTexture.release();
            surfaceTexture = null;
        }
        // Counters reset with the new texture, so counts left from the released one can't trigger
        // updateTexImage on it.
        frameCount        = 0;
        renderedFrameCount = 0;
        surfaceTexture     = new SurfaceTexture(textures[0]);
        surfaceTexture.setDefaultBufferSize(viewWidth, viewHeight);
        // The listener may run on another thread than drawing; the counters are volatile, so
        // onDrawFrame sees its increments.
        surfaceTexture.setOnFrameAvailableListener(
                new SurfaceTexture.OnFrameAvailableListener() {
                    @Override
                    public void onFrameAvailable(SurfaceTexture surfaceTexture) { ++frameCount; }});
    }

    private void updateMatrix() {
        // Starts from identity each time. scaleM, rotateM and translateM post-multiply in place,
        // so a vertex is translated first, then rotated, then scaled.
        for(int i = 0; i < 16; i++) mvpMatrix[i] = 0;
        mvpMatrix[15] = mvpMatrix[10] = mvpMatrix[5] = mvpMatrix[0] = 1;

        // When the view's width/height ratio is at least the video's, x is scaled by their
        // quotient and panned by offsetX; otherwise y is scaled by the inverse quotient and panned
        // by offsetY.
        if (((float) viewWidth / viewHeight) >= ((float) videoWidth / videoHeight)) {
            GlHelper.log(LOG_TAG, Strings.decode(""));
            Matrix.scaleM(mvpMatrix, 0,
                    ((float) viewWidth / viewHeight) / ((float) videoWidth / videoHeight), 1f, 1f);
            if (rotation % 360 != 0) Matrix.rotateM(mvpMatrix, 0, -rotation, 0, 0, 1);
            Matrix.translateM(mvpMatrix, 0, offsetX, 0, 0);
        } else {
            GlHelper.log(LOG_TAG, Strings.decode(""));
            // Example: view 1080x1920 and video 1920x1080 take this branch, with a y scale of
            // (1920/1080)/(1080/1920) ≈ 3.16.
            Matrix.scaleM(mvpMatrix, 0,
                    1f, ((float) viewHeight / viewWidth) / ((float) videoHeight / videoWidth), 1f);
            if (rotation % 360 != 0) Matrix.rotateM(mvpMatrix, 0, -rotation, 0, 0, 1);
            Matrix.translateM(mvpMatrix, 0, 0, offsetY, 0);
        }
    }
}
