package app.share.register;

/**
 * A registrar of the extended registration (RegisterService.regster).
 */
public interface ExtendedShareRegistrar extends ShareRegistrar {
}
