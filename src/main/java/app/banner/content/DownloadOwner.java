package app.banner.content;

/**
 * Интерфейс, которые должны реализовать система оповещений о состоянии процесса скачивания
 */
public interface DownloadOwner
{

}
