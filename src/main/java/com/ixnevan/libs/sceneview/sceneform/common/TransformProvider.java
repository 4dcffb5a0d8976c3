package com.ixnevan.libs.sceneview.sceneform.common;

import com.ixnevan.libs.sceneview.sceneform.math.Matrix;

/** Something placed in the world by a model matrix (a node), that a collider follows. */
public interface TransformProvider {
    Matrix getWorldModelMatrix();
}
