package app.auth.fastlogin.listeners;

/** @noinspection ALL*/
public interface FastLoginMarker {
}
