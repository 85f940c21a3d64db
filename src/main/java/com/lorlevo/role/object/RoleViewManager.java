/*
 * Singleton that puts one of six role tabs into a ViewManager, chosen by index. open adds a tab
 * when there is no current view to replace, while switchTo first removes the given view and then
 * adds a newly built view for the index. Index 5 also requests the title list from the network
 * factory, and RoleTitleView fills itself from that response.
 */
package com.lorlevo.role.object;

import com.framework.view.View;
import com.framework.view.ViewManager;
import com.lorlevo.GameMIDlet;
import com.lorlevo.role.view.RoleArmyView;
import com.lorlevo.role.view.RoleBuildingView;
import com.lorlevo.role.view.RoleInformationView;
import com.lorlevo.role.view.RoleResourceView;
import com.lorlevo.role.view.RoleStatusView;
import com.lorlevo.role.view.RoleTitleView;

public class RoleViewManager {
    private static RoleViewManager instance;
    /**
     * Stays -1 until the first open or switchTo; after that it holds the last requested index,
     * even one the switch does not handle.
     */
    public int index = -1;
	private ViewManager manager;
	private View view;

    private RoleViewManager(){
    }
    
    public static RoleViewManager getInstance(){
        if( instance == null ){
            instance = new RoleViewManager();
        }
        return instance;
    }
    
    public void open (ViewManager manager, int index) {
    	switchTo(manager, null, index);
    }

    public void switchTo (ViewManager manager, View view, int index) {
        this.manager = manager;
        this.view = view;
    	this.index = index;
    	if (view != null) {
    		manager.removeView(view);
    	}
    	switch (index) {
		case 0:
		    manager.addView(new RoleInformationView());
			break;
		case 1:
			manager.addView(new RoleResourceView());
			break;
		case 2:
			manager.addView(new RoleBuildingView());
			break;
		case 3:
            manager.addView(new RoleArmyView());
			break;
		case 4:
            manager.addView(new RoleStatusView());
			break;
		case 5:
		    manager.addView(new RoleTitleView());
            // Only the title tab sends a request here, and RoleTitleView shows no rows until
            // onTitleListRes delivers this list.
            GameMIDlet.getGameNet().getFactory().title_getTitleList();
            break;
		default:
			break;
		}
    }
}
