package support.ui.params;

import ru.pelraro.mrgservice.utils.MyComSupportParams;

import support.ui.contract.SupportContract;

public class SupportParamsHolder implements SupportContract {

    public final MyComSupportParams params;

    public SupportParamsHolder(MyComSupportParams params) {
        this.params = params;
    }
}
