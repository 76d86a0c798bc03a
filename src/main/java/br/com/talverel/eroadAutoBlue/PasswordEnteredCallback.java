/*
 * Takes the number typed in the password editor, stores it in MainActivity.accessControl, saves it
 * to an INI file under StoragePaths.TOTEM_DIR, tells the user whether access is now ready, and
 * refreshes the reference layout.
 */
package br.com.talverel.eroadAutoBlue;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import br.com.talverel.dialog.DialogUtils;
import br.com.talverel.eroadAutoBlue.bean.StateFlags;
import br.com.talverel.editornum.FinalizeResultListener;
import br.com.talverel.eroadAutoBlue.util.FileConstants;
import br.com.talverel.inifile.IniFileIo;
import br.com.talverel.packUtilsTotem.StringUtils;
import br.com.talverel.storage.StoragePaths;

final class PasswordEnteredCallback implements FinalizeResultListener {
    final MainActivity activity;
    
    PasswordEnteredCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onValueEntered(int password) {
    	// The file is written with the new index whether or not it turns out to be correct.
    	MainActivity.accessControl.index = password;
    	StateFlags flags = MainActivity.accessControl;
        String fileName = FileConstants.udgName;
        File configFile = new File(StoragePaths.TOTEM_DIR, fileName);
        Map<String, Object> configMap = new HashMap<>();
        // File keys: iSenhaDigitada holds the entered value, and iVersaoDesteArquivoLido is fixed
        // at 1.
        configMap.put("iSenhaDigitada", flags.index);
        configMap.put("iVersaoDesteArquivoLido", 1);
        IniFileIo.writeIniFile(configMap, configFile.getAbsolutePath());
        String mensagem;
        if (MainActivity.accessControl.isReady()) {
            mensagem = StringUtils.hexToBytes("53656E6861204F6B2E0A41636573736F20636F6D706C65746F206C6962657261646F2E");
            DialogUtils.showAlert(activity, mensagem);
        } else {
            mensagem = StringUtils.hexToBytes("53656E686120696E636F72726574612E");
            DialogUtils.showDialogDefaultColor(activity, mensagem, null);
        }

        // layoutReferences runs after either message, correct or not.
        MainActivity.layoutReferences();
    }
}
