package support.ui.contract;

public interface SupportContract {
}
