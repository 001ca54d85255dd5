package support.auth;

public interface DownloadSupportView {
}
