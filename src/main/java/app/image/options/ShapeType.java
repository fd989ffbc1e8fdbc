package app.image.options;

/**
 * Image shape type, such as rounded-corner or fade
 */
public enum ShapeType {
    /**
     * The resource is a rectangle rounded by params['shapeParameter']
     */
    ROUNDED,

    /**
     * Only setImageShapeType can select this value. setImageRoundedCornerType always sets ROUNDED.
     */
    FADE_ID
}
