// Stand-in for Minecraft 1.7.10 (host, not served by any registry): the game client. It holds what the mod reads, and the host's
// part that drives a mod: client ticks, rendered frames, key and mouse input and received chat,
// posting the events that the real game posts for each.
package net.minecraft.client;

import cpw.mods.fml.common.FMLCommonHandler;
import cpw.mods.fml.common.gameevent.InputEvent;
import cpw.mods.fml.common.gameevent.TickEvent;

import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.gui.ScaledResolution;
import net.minecraft.client.multiplayer.PlayerControllerMP;
import net.minecraft.client.renderer.Tessellator;
import net.minecraft.client.renderer.entity.RenderItem;
import net.minecraft.client.renderer.entity.RenderManager;
import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.client.resources.LanguageManager;
import net.minecraft.client.settings.GameSettings;
import net.minecraft.client.settings.KeyBinding;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.IChatComponent;
import net.minecraft.util.MovingObjectPosition;
import net.minecraft.world.World;
import net.minecraftforge.client.event.ClientChatReceivedEvent;
import net.minecraftforge.client.event.GuiScreenEvent;
import net.minecraftforge.client.event.RenderGameOverlayEvent;
import net.minecraftforge.client.event.RenderWorldLastEvent;
import net.minecraftforge.common.MinecraftForge;

import org.lwjgl.input.Keyboard;
import org.lwjgl.opengl.GL11;

public class Minecraft {
	private static Minecraft theMinecraft;
	public EntityPlayer field_71439_g;
	public World field_71441_e;
	public final GameSettings field_71474_y = new GameSettings();
	public GuiScreen field_71462_r;
	public final FontRenderer field_71466_p = new FontRenderer();
	public int field_71443_c = 854;
	public int field_71440_d = 480;
	public final TextureManager field_71446_o = new TextureManager();
	public MovingObjectPosition field_71476_x;
	public EntityLivingBase field_71451_h;
	public Entity field_147125_j;
	public PlayerControllerMP field_71442_b = new PlayerControllerMP();
	private final LanguageManager languageManager = new LanguageManager();
	public boolean isGamePaused;
	/** Where the mouse is over an open screen, in scaled pixels. */
	public int mouseX, mouseY;

	public Minecraft() {
		theMinecraft = this;
	}

	public static Minecraft func_71410_x() {
		return theMinecraft;
	}

	/** False while the GUI is hidden (F1). */
	public static boolean func_71382_s() {
		return theMinecraft == null || !theMinecraft.field_71474_y.field_74319_N;
	}

	public static long func_71386_F() {
		return System.nanoTime() / 1000000L;
	}

	public boolean func_147113_T() {
		return isGamePaused;
	}

	public TextureManager func_110434_K() {
		return field_71446_o;
	}

	public LanguageManager func_135016_M() {
		return languageManager;
	}

	/** Opens a screen, sized to the scaled display; null closes the open one. */
	public void func_147108_a(GuiScreen screen) {
		field_71462_r = screen;
		if (screen != null) {
			ScaledResolution resolution = new ScaledResolution(this, field_71443_c, field_71440_d);
			screen.func_146280_a(this, resolution.func_78326_a(), resolution.func_78328_b());
		}
	}

	/** One game tick: the integrated server's players tick, then the client's player; the world's clock advances. */
	public void runTick() {
		MinecraftServer server = FMLCommonHandler.instance().getMinecraftServerInstance();
		if (server != null)
			for (Object player : server.func_71203_ab().field_72404_b)
				postPlayerTick((EntityPlayer) player);
		if (field_71439_g != null)
			postPlayerTick(field_71439_g);
		if (field_71441_e != null)
			field_71441_e.totalTime++;
	}

	private void postPlayerTick(EntityPlayer player) {
		FMLCommonHandler.instance().bus().post(new TickEvent.PlayerTickEvent(TickEvent.Phase.START, player));
		FMLCommonHandler.instance().bus().post(new TickEvent.PlayerTickEvent(TickEvent.Phase.END, player));
	}

	/**
	 * One rendered frame, whose drawing the renderer stand-ins record: the world, seen from the view
	 * entity (RenderManager's camera is put at it) and drawn with the depth test on (then
	 * RenderWorldLastEvent), the in-game overlay (RenderGameOverlayEvent.Pre for each element) and
	 * the open screen between its DrawScreenEvent.Pre and Post.
	 */
	public void runFrame(float partialTicks) {
		field_71466_p.drawn.clear();
		Tessellator.field_78398_a.drawn.clear();
		RenderItem.drawn.clear();
		RenderManager.field_78727_a.drawn.clear();
		if (field_71441_e != null && field_71439_g != null) {
			GL11.glEnable(GL11.GL_DEPTH_TEST);
			RenderManager.field_78725_b = field_71451_h.field_70165_t;
			RenderManager.field_78726_c = field_71451_h.field_70163_u;
			RenderManager.field_78723_d = field_71451_h.field_70161_v;
			MinecraftForge.EVENT_BUS.post(new RenderWorldLastEvent(partialTicks));
			if (!field_71474_y.field_74319_N || field_71462_r != null)
				for (RenderGameOverlayEvent.ElementType type : RenderGameOverlayEvent.ElementType.values())
					MinecraftForge.EVENT_BUS.post(new RenderGameOverlayEvent.Pre(type));
		}
		if (field_71462_r != null) {
			GuiScreen screen = field_71462_r;
			if (!MinecraftForge.EVENT_BUS.post(new GuiScreenEvent.DrawScreenEvent.Pre(screen, mouseX, mouseY, partialTicks)))
				screen.func_73863_a(mouseX, mouseY, partialTicks);
			MinecraftForge.EVENT_BUS.post(new GuiScreenEvent.DrawScreenEvent.Post(screen, mouseX, mouseY, partialTicks));
		}
	}

	/** A key goes down or up: its bindings follow it and the FML bus gets a KeyInputEvent. */
	public void pressKey(int keyCode, boolean down) {
		Keyboard.setKeyState(keyCode, down);
		KeyBinding.func_74510_a(keyCode, down);
		FMLCommonHandler.instance().bus().post(new InputEvent.KeyInputEvent());
	}

	/** A mouse button (0 left, 1 right, 2 middle) goes down or up; bindings use code button - 100. */
	public void pressMouse(int button, boolean down) {
		KeyBinding.func_74510_a(button - 100, down);
		FMLCommonHandler.instance().bus().post(new InputEvent.MouseInputEvent());
	}

	/** A chat line from the server: the line reaches the chat unless a listener cancels it. */
	public void receiveChat(IChatComponent message) {
		ClientChatReceivedEvent event = new ClientChatReceivedEvent(message);
		if (!MinecraftForge.EVENT_BUS.post(event))
			field_71439_g.func_145747_a(event.message);
	}
}
